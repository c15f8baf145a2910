/*
 * Shared base screen for one gas boiler, used by the heater and hot-water subclasses. It shows the
 * device state, lets the user adjust a temperature with + and − buttons, and pages through a
 * seven-day schedule. Device events arrive over EventBus between onViewCreated and onDestroyView,
 * and they all end in updateCurView. A temperature edit keeps a pending value plus a bit flag
 * saying whether it targets the device, a schedule entry, or both. Three CountDownTimers hide,
 * send or repeat that edit. Schedule data comes from two chained server queries and is pushed into
 * the pager's page fragments.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.OrderItemClickEvent;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.OrderItemDeleteEvent;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order.GasBoilerOrderFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order.OrderRecyclerViewAdapter;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order.OrderWeekdayApplyActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.ErrorInfoActivity;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uOrderOnOffApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uOrderOnOffQueryApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uOrderQueryApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uOrderResetApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uOrderUpdateApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderOnOffApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderOnOffQueryApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderQueryApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderResetApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderUpdateApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespOrder;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespSimple;
import com.galdarix.uhome.gaswaterheater.ui.blur.RxBlurEffective;
import com.galdarix.uhome.gaswaterheater.ui.blur.SchedulersCompat;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.usdk.model.attr.GasBoilerAttr;
import com.galdarix.uhome.gaswaterheater.usdk.model.uGasBoilerModel;
import com.galdarix.uhome.gaswaterheater.utils.BitmapUtil;
import com.galdarix.uhome.gaswaterheater.utils.DisplayUtil;
import com.galdarix.uhome.gaswaterheater.utils.TypefaceUtils;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.usdk.event.uSDKDevAlarmEvent;
import com.galdarix.uhomex.usdk.event.uSDKDevCmdResultEvent;
import com.galdarix.uhomex.usdk.event.uSDKDevOnlineChangeEvent;
import com.galdarix.uhomex.usdk.event.uSDKDevStatusChangeEvent;
import com.galdarix.uhomex.usdk.model.uCmdInfo;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKHelper;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.FragmentEvent;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

import rx.functions.Action1;

/**
 * 基类燃气热水器（燃气壁挂炉）
 */
public abstract class GasBoilerDetailBaseFragment extends BaseFragment {

    /**
     * Argument keys that onCreate reads into mParam1 and mParam2 when arguments are present.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    @Bind(R.id.tv_temperature)
    TextView mTvTemperature; // 温度值
    @Bind(R.id.tv_temperature_max_unit)
    TextView mTvTemperatureUnit; // 温度单位，离线和未就绪时隐藏
    @Bind(R.id.iv_gas_fire)
    ImageView mIvGasFire;
    @Bind(R.id.tv_run_status)
    TextView mTvRunStatus; // 运行状态的描述
    @Bind(R.id.tv_offline)
    TextView mTvOffline; // 离线/未就绪/关机提示

    @Bind(R.id.btn_order)
    Button mBtnOrder;
    @Bind(R.id.btn_power)
    Button mBtnPower;
    /**
     * Serial numbers returned by sendCmd for the last command of each kind, with -1 meaning none
     * sent. The command-result handler compares an incoming serial with these fields to choose the
     * toast. A result without command info is treated as serial 0, which matches none of these
     * fields while they hold -1.
     */
    protected int mCmdHeaterSwitchOnSn = -1;
    protected int mCmdHeaterSwitchOffSn = -1;
    protected int mCmdWaterSwitchOnSn = -1;
    protected int mCmdWaterSwitchOffSn = -1;
    protected int mCmdSwitchOnSn = -1;
    protected int mCmdSwitchOffSn = -1;
    protected int mCmdTempSettingSn = -1;

    @Bind(R.id.indicator_week_day)
    CircleIndicator mIndicatorWeekDay;
    @Bind(R.id.tv_week_day)
    TextView mTvWeekDay;

    @Bind(R.id.ib_add)
    ImageButton mIbAdd;
    @Bind(R.id.ib_sub)
    ImageButton mIbSub;

    @Bind(R.id.vp_order)
    ViewPager mVpOrder;
    @Bind(R.id.btn_power_on)
    ImageButton mBtnPowerOn;
    @Bind(R.id.rl_power_off_overlay)
    RelativeLayout mRlPowerOffOverlay;
    @Bind(R.id.iv_blur_overlay)
    ImageView mIvBlurOverlay;
    @Bind(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    // 温控器超时
    private TempCmdTimer mTempCmdTimer;
    // UI超时
    private TempDismissTimer mTempDismissTimer;
    // 长按超时
    private TempLongPressTimer mTempLongPressTimer;
    // 当前应该显示的TEMP
    private Integer mTempSettingFake;
    // 是订单温度修改、还是设备温度修改
    private int mEditOrderOrLocalFlag = 0;
    // 是设备温度修改
    public static final int MASK_EDIT_LOCAL = 1;
    // 是订单温度修改
    public static final int MASK_EDIT_ORDER = 1 << 1;
    // 当前待修改的订单温度
    private OrderModel mCurSettingOrder;
    private String mLastAlarmId;
    private String mLastAlarmCode;

    /**
     * Both lists are indexed by weekday, with 0 for Monday through 6 for Sunday. They are filled
     * by updateOrderView and stay null until the first successful query. Readers treat a null or
     * too-short list as no orders and schedule closed.
     */
    private List<Boolean> mOrderOpenList; // 本周预约的开关
    private List<List<OrderModel>> mOrderModeList; // 本周的预约情况

    protected MyViewPagerAdapter mFragmentPagerAdapter;

    public GasBoilerDetailBaseFragment() {
        // Required empty public constructor
    }

    /**
     * Returns null when no device is selected or when the selected device is a different model, so
     * every caller must handle null.
     */
    public uGasBoilerModel getCurGasBoiler() {

        uDeviceModel device = DeviceManager.getInstance().getCurDevice();

        if (device != null && device instanceof uGasBoilerModel) {
            return (uGasBoilerModel) device;
        }

        return null;
    }

    /**
     * Decides whether server calls fetch and change heating or hot-water schedules, and which
     * order click events this fragment accepts.
     */
    public boolean isHeaterFragment() {

        return (this instanceof GasBoilerDetailHeaterFragment) ? true : false;
    }

    public boolean isWaterFragment() {

        return (this instanceof GasBoilerDetailWaterFragment) ? true : false;
    }

    /**
     * Only results for the currently selected boiler are handled. A failure that should show an
     * error closes the progress dialog and toasts its text, except for one message matched
     * exactly, which is suppressed. Every other event, successes and failures that should stay
     * silent alike, is routed by its serial number.
     */
    public void onEventMainThread(uSDKDevCmdResultEvent event) {

        uSDKDevice device = event.getTargetDevice();
        uCmdInfo cmdInfo = event.getCmdInfo();
        int sn = cmdInfo != null ? cmdInfo.getCmdSn() : 0;
        uGasBoilerModel gasBoiler = getCurGasBoiler();

        if (uSDKHelper.isCurDevice(device, gasBoiler)) {

            if (!event.isSuccess() && event.shouldShowError()) { // 出错
                getBaseActivity().dismissProgressDlg();

                // 这条报错信息不提示
                if (!event.getErrorString().equals("无效命令（底板）")) {
                    ToastUtils.show(getActivity(), event.getErrorString());
                }
            } else { // 命令成功
                if (sn == mCmdHeaterSwitchOnSn) { // 暖气开
                    handleCmdSuccess("暖气功能已开启");
                } else if (sn == mCmdHeaterSwitchOffSn) { // 暖气关
                    handleCmdSuccess("暖气功能已关闭");
                } else if (sn == mCmdWaterSwitchOnSn) { // 热水开
                    handleCmdSuccess("热水功能已开启");
                } else if (sn == mCmdWaterSwitchOffSn) { // 热水关
                    handleCmdSuccess("热水功能已关闭");
                } else if (sn == mCmdTempSettingSn) { // 温度
                    handleCmdSuccess(null);
                } else { // 更多型号扩展的命令，单独处理
                    handleMoreCmdResult(sn);
                }
            }
        }
    }

    /**
     * updateCurView already closes the progress dialog; calling dismiss again here is harmless. A
     * null or empty toast shows nothing, which is how the temperature case stays silent.
     */
    protected void handleCmdSuccess(String toast) {
        updateCurView();
        getBaseActivity().dismissProgressDlg();

        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.show(getActivity(), toast);
        }
    }

    /**
     * The online map is keyed by MAC address, so events about other devices find no entry and are
     * ignored. Any status change for this device triggers a full refresh.
     */
    public void onEventMainThread(uSDKDevOnlineChangeEvent event) {

        uSDKDeviceStatusConst onlineStatusMap = null;
        uGasBoilerModel gasBoiler = getCurGasBoiler();

        if (gasBoiler != null) {
            onlineStatusMap = event.getOnlineStatusMap().get(gasBoiler.getMac());
        }

        if (onlineStatusMap != null) { // 当前device的离线状态改变
            handleOnlineChange(onlineStatusMap);
        }
    }

    /**
     * The attribute wrapper is built, but updateChangeCurView ignores it and redraws everything
     * from the model.
     */
    public void onEventMainThread(uSDKDevStatusChangeEvent event) {

        Map<String, uSDKDeviceAttribute> attrMap = null;
        uGasBoilerModel gasBoiler = getCurGasBoiler();

        if (gasBoiler != null) {
            attrMap = event.getStatusMap().get(gasBoiler.getMac());
        }

        if (attrMap != null) { // 当前device的属性改变
            GasBoilerAttr gasBoilerAttr = new GasBoilerAttr(attrMap);
            updateChangeCurView(gasBoiler, gasBoilerAttr);
        }
    }

    /**
     * handleAlarmList is called even when no boiler is selected. In that case alarmList stays
     * null, the alarm call is skipped, and updateCurView returns early on the null device.
     */
    public void onEventMainThread(uSDKDevAlarmEvent event) {

        List<uSDKDeviceAlarm> alarmList = null;
        uGasBoilerModel gasBoiler = getCurGasBoiler();

        if (gasBoiler != null) {
            alarmList = event.getAlarmMap().get(gasBoiler.getMac());
        }

        handleAlarmList(gasBoiler, alarmList);
    }

    private void handleOnlineChange(uSDKDeviceStatusConst onlineStatusMap) {
        updateCurView();
    }

    /**
     * Only the first alarm in the list is handed to the model. gasBoiler is non-null whenever the
     * list is non-null, because the list came from a lookup on its MAC.
     */
    private void handleAlarmList(uGasBoilerModel gasBoiler, List<uSDKDeviceAlarm> alarmList) {

        if (alarmList != null && alarmList.size() > 0) {
            gasBoiler.isAlarmError(alarmList.get(0));
        }
        // 无论有无异常都刷新视图
        updateCurView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Without setHasOptionsMenu(true), this fragment's menu entries would not take effect.
        setHasOptionsMenu(true); // 以支持Fragment的menu,否则Fragment中menu无效
    }

    /**
     * EventBus registration is paired with the unregister call in onDestroyView, so device events
     * only arrive while the bound views exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);

        // 对temperature的字体设置
        TypefaceUtils.setDinProTypeface(mTvTemperature);

        // 消费底部区域的所有触摸事件
        mRlBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // 设置power on
        RxView.clicks(mBtnPowerOn)
                .debounce(500, TimeUnit.MILLISECONDS)
                .compose(SchedulersCompat.observeOnMainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        doSendSwitchOnCmd();
                    }
                });

        // 对viewpager的设置,dayOfWeek = 0...6 所以可作为item index
        mFragmentPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        mVpOrder.setAdapter(mFragmentPagerAdapter);
        int dayOfWeek = getDayOfWeek(); // 获得当前weekday
        mVpOrder.setCurrentItem(dayOfWeek); // 设置当前显示的item为weekday
        mTvWeekDay.setText(GasBoilerOrderFragment.TAGS_WEEKDAY[dayOfWeek]);
        mVpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvWeekDay.setText(GasBoilerOrderFragment.TAGS_WEEKDAY[position]);
                // Switching pages re-evaluates the settings visibility for the newly shown day's
                // schedule switch.
                hideOrShowSetting(getWeekdayOpenStatus(mVpOrder.getCurrentItem()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The indicator also observes the adapter, so its dots stay in step whenever
        // notifyDataSetChanged runs.
        mIndicatorWeekDay.setViewPager(mVpOrder);
        mFragmentPagerAdapter.registerDataSetObserver(mIndicatorWeekDay.getDataSetObserver());
    }

    /**
     * The timers are stopped after unbind because their onFinish callbacks call dismissAddAndSub
     * and update views. A timer left running would reach fields that unbind has just set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        // 需要把定时器停止掉
        stopTempCmdTimer();
        stopTempDismissTimer();
        stopTempLongPressTimer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Refreshes both the device state and the schedule every time the fragment returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCurView();
        updateOrderView();
    }

    /**
     * While hidden, events still update state, but the blur helpers refuse to run, so a full
     * redraw is needed when the fragment becomes visible again. A detached fragment has no
     * activity to query with, so it returns early.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (!hidden) {
            updateOrderView();
            updateCurView();
        }
    }

    /**
     * checkAlarm is false, so power-on is allowed even while the device reports an alarm. A null,
     * offline or not-ready device makes the check show a dialog and nothing is sent. The progress
     * dialog shown here is closed by the next updateCurView.
     */
    private void doSendSwitchOnCmd() {

        uGasBoilerModel gasBoiler = getCurGasBoiler();

        if (gasBoiler != null && checkDeviceValidate(gasBoiler, false)) { // 空、离线或未就绪时不发送
            gasBoiler.switchOn();
            mCmdSwitchOnSn = gasBoiler.sendCmd(getActivity());
            getBaseActivity().showProgressDlg("开机中");
        }
    }

    /**
     * Direct editing is allowed only when today's page has its schedule closed, the device is
     * usable (alarms ignored), no temperature send is pending, and the subclass is not in
     * temperature-control mode. An edit already in progress keeps its pending value. The flag is
     * OR-ed, so if a schedule edit is still open both bits end up set, and when the command timer
     * fires it writes the one value to the schedule and to the device.
     */
    @OnClick(R.id.tv_temperature)
    public void onTempClick() {

        uGasBoilerModel gasBoiler = getCurGasBoiler();

        if (shouldTempSettingDirectly() // 星期未开启时可设置温度
                && checkDeviceValidate(gasBoiler, false) // 设备可用
                && !isTempCmdRunning() // 温度命令的定时器未在运行
                && !isTempControl()) { // 设备不是控温模式

            if (mTempSettingFake == null) {
                mTempSettingFake = getCurTempSetting(); // 默认修改设备的温度
            }
            mTvTemperature.setText(String.valueOf(mTempSettingFake));
            // showAddAndSubBtn must come before startTempDismissTimer. It skips its animation
            // while any temperature timer is running, so starting the timer first would leave the
            // buttons hidden.
            mEditOrderOrLocalFlag |= MASK_EDIT_LOCAL; // 修改设备温度

            showAddAndSubBtn();
            startTempDismissTimer();
        }
    }

    /**
     * Accepts an order tap only if the matching function is on (heater for heater orders, water
     * otherwise), the order type matches this fragment, the device is usable, and no send is
     * pending. The local bit is cleared so only the schedule entry is edited. A null order gives a
     * starting value of 0, and doUpdateOrderTemp later sends nothing for it.
     */
    public void onEventMainThread(OrderItemClickEvent event) {

        uGasBoilerModel gasBoiler = getCurGasBoiler();
        if (gasBoiler == null) {
            return;
        }

        // 对应的暖气/热水功能未开启时不处理
        if (event.isHeaterOrWater() ? gasBoiler.isHeaterOn() : gasBoiler.isWaterOn()) {

            if (event.isHeaterOrWater() == isHeaterFragment() // 采暖和热水订单隔离
                    && checkDeviceValidate(gasBoiler, false)
                    && !isTempCmdRunning()) {

                mEditOrderOrLocalFlag &= ~MASK_EDIT_LOCAL; // 不修改设备温度
                mCurSettingOrder = event.getOrderModel();
                mTempSettingFake = mCurSettingOrder != null ? mCurSettingOrder.getTempSetting() : 0;
                mTvTemperature.setText(String.valueOf(mTempSettingFake));
                mEditOrderOrLocalFlag |= MASK_EDIT_ORDER; // 修改订单温度

                showAddAndSubBtn();
                startTempDismissTimer();
            }
        }
    }

    /**
     * Does nothing until an edit has been started by onTempClick or an order tap. Each press
     * restarts the 2.5 s send timer and cancels the 4 s dismiss timer, so the buttons stay visible
     * until the value is sent. For example, at 60 with a maximum of 60 the press only shows the
     * toast, yet 60 is still sent 2.5 s later.
     */
    @OnClick(R.id.ib_add)
    public void onTempAddClick() {

        Log.d("DEBUG_VIEW", "onTempAddClick");

        if (mTempSettingFake == null) {
            return;
        }

        if (mTempSettingFake >= getTempSettingMax()) { // 不能调到超过max
            ToastUtils.show(getActivity(), "已经是最高温度");
        } else {
            mTempSettingFake += 1;
            mTvTemperature.setText(String.valueOf(mTempSettingFake));
        }
        startTempCmdTimer(); // 计时结束后发送温度设置
        stopTempDismissTimer();
    }

    /**
     * Starts the repeating step timer. Returning true keeps a click from also firing on release.
     */
    @OnLongClick(R.id.ib_add)
    public boolean onTempAddLongClick() {
        Log.d("DEBUG_VIEW", "onTempAddLongClick");
        startLongPressTimer(true);
        return true;
    }


    // 手指抬起或取消时停止长按计时
    @OnTouch(R.id.ib_add)
    public boolean onTempAddTouch(View v, MotionEvent event) {

        // Returns false so the view's own click and long-click detection still see these events;
        // this handler only watches for release or cancel to stop repeating.
        Log.d("DEBUG_VIEW", "onTempAddTouch" + event);

        switch (event.getAction()) {

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                stopTempLongPressTimer();
                break;
        }
        return false;
    }

    /**
     * Mirror of onTempAddClick, stepping down with getTempSettingMin as the floor.
     */
    @OnClick(R.id.ib_sub)
    public void onTempSubClick() {

        Log.d("DEBUG_VIEW", "onTempSubClick");

        if (mTempSettingFake == null) {
            return;
        }

        if (mTempSettingFake <= getTempSettingMin()) { // 不能调到低于min
            ToastUtils.show(getActivity(), "已经是最低温度");
        } else {
            mTempSettingFake -= 1;
            mTvTemperature.setText(String.valueOf(mTempSettingFake));
        }
        startTempCmdTimer();
        stopTempDismissTimer();
    }

    /**
     * Starts the repeating timer in subtract mode; like the add button, it consumes the long
     * press.
     */
    @OnLongClick(R.id.ib_sub)
    public boolean onTempSubLongClick() {
        Log.d("DEBUG_VIEW", "onTempSubLongClick");
        startLongPressTimer(false);
        return true;
    }

    @OnTouch(R.id.ib_sub)
    public boolean onTempSubTouch(View v, MotionEvent event) {

        // Ends the repeating subtract timer on release or cancel and passes the event on
        // unconsumed.
        Log.d("DEBUG_VIEW", "onTempSubTouch" + event);

        switch (event.getAction()) {

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                stopTempLongPressTimer();
                break;
        }
        return false;
    }

    //======================================================================================================
    // + 和 - 的显示和发送命令
    //======================================================================================================

    // + 和 - 的显示、隐藏动画
    private ViewPropertyAnimator mIbAddShowAnim;
    /**
     * The four animators are kept so cancelAllAnim can stop a show that is still in flight before
     * a hide starts, and the reverse.
     */
    private ViewPropertyAnimator mIbSubShowAnim;
    private ViewPropertyAnimator mIbAddHideAnim;
    private ViewPropertyAnimator mIbSubHideAnim;

    /**
     * While any temperature timer runs, the buttons are already visible, so repeated taps during
     * an edit do not replay the entrance animation. The animation fades from alpha 0 and scale 0.3
     * up to scale 1.2 over 500 ms, then settles to 1.0 over 300 ms. The end listener checks for
     * null because the views may have been unbound by then.
     */
    private void showAddAndSubBtn() {

        // 定时器运行中时不重复显示+ 和 -
        if (!isTimerRunning()) {
            Log.d("DEBUG_VIEW", "showAnim");
            cancelAllAnim();
            mIbAdd.setVisibility(View.VISIBLE);
            mIbAdd.setAlpha(0f);
            mIbAdd.setScaleX(0.3f);
            mIbAdd.setScaleY(0.3f);
            mIbAddShowAnim = mIbAdd.animate()
                    .alpha(1f)
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .setDuration(500)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (mIbAdd != null) {
                                mIbAdd.animate()
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setDuration(300)
                                        .setInterpolator(new DecelerateInterpolator())
                                        .start();
                            }
                        }
                    });
            mIbAddShowAnim.start();

            mIbSub.setVisibility(View.VISIBLE);
            mIbSub.setAlpha(0f);
            mIbSub.setScaleX(0.3f);
            mIbSub.setScaleY(0.3f);
            mIbSubShowAnim = mIbSub.animate()
                    .alpha(1f)
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .setDuration(500)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (mIbSub != null) {
                                mIbSub.animate()
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setDuration(300)
                                        .setInterpolator(new DecelerateInterpolator())
                                        .start();
                            }
                        }
                    });
            mIbSubShowAnim.start();
        }
    }

    /**
     * Cancels any running show or hide first so the two cannot fight. Then it fades and shrinks
     * both buttons and sets them GONE only when each fade ends, so they stay touchable during the
     * 500 ms fade.
     */
    private void dismissAddAndSub() {

        Log.d("DEBUG_VIEW", "dismissAnim");
        cancelAllAnim();
        mIbAddHideAnim = mIbAdd.animate()
                .alpha(0f)
                .scaleX(0.3f)
                .scaleY(0.3f)
                .setDuration(500)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mIbAdd != null) {
                            mIbAdd.setVisibility(View.GONE);
                        }
                    }
                });
        mIbAddHideAnim.start();

        mIbSubHideAnim = mIbSub.animate()
                .alpha(0f)
                .scaleX(0.3f)
                .scaleY(0.3f)
                .setDuration(500)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mIbSub != null) {
                            mIbSub.setVisibility(View.GONE);
                        }
                    }
                });
        mIbSubHideAnim.start();
    }

    private void cancelAllAnim() {

        if (mIbAddShowAnim != null) {
            mIbAddShowAnim.cancel();
        }

        if (mIbSubShowAnim != null) {
            mIbSubShowAnim.cancel();
        }

        if (mIbAddHideAnim != null) {
            mIbAddHideAnim.cancel();
        }

        if (mIbSubHideAnim != null) {
            mIbSubHideAnim.cancel();
        }
    }

    /**
     * 对应星期没有打开预约时，可以直接修改设备温度
     */
    protected boolean shouldTempSettingDirectly() {
        // Reads the currently shown page's switch. For example, on a page whose schedule is open
        // this returns false, and tapping the temperature is ignored.
        return !getWeekdayOpenStatus(getViewPagerIndex());
    }

    /**
     * 温度相关定时器未运行时，更新温度显示
     *
     * @param temp 显示的温度
     */
    protected void setTemperTextValue(int temp) {

        // Subclasses use this to keep device updates from overwriting a value the user is still
        // editing while any temperature timer runs.
        if (!isTimerRunning()) {
            mTvTemperature.setText(String.valueOf(temp));
        }
    }

    /**
     * Resends every field of the selected order with only the temperature changed. On success it
     * stores the new value in the local model and refetches the whole schedule. With no order
     * selected it returns before showing the progress dialog.
     */
    private void doUpdateOrderTemp(int tempSetting) {

        if (mCurSettingOrder == null) {
            return;
        }
        getBaseActivity().showProgressDlg("更新中");
        uOrderUpdateApi api = new uOrderUpdateApiImpl();
        api.updateOrder(
                this,
                DeviceManager.getInstance().getCurDeviceId(),
                mCurSettingOrder.getBookId(),
                mCurSettingOrder.getName(),
                tempSetting,
                mCurSettingOrder.getBeginTime(),
                mCurSettingOrder.getEndTime(),
                mCurSettingOrder.getCurWeekday(),
                new uOrderUpdateApi.ResultListener() {
                    @Override
                    public void onSuccess() {

                        mCurSettingOrder.setTempSetting(tempSetting);
                        updateOrderView();
                        getBaseActivity().dismissProgressDlg();
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {

                        getBaseActivity().dismissProgressDlg();
                        getBaseActivity().showErrorDlg(error.getErrMsg());
                    }
                }
        );
    }

    /**
     * temp相关的定时器是否正在运行
     */
    protected boolean isTimerRunning() {
        // isStopped becomes true only in onFinish, and cancel never sets it. That is why the stop
        // methods also null their field: a cancelled timer that stayed referenced would still
        // count as running.
        return (mTempCmdTimer != null && !mTempCmdTimer.isStopped) ||
                (mTempDismissTimer != null && !mTempDismissTimer.isStopped) ||
                (mTempLongPressTimer != null && !mTempLongPressTimer.isStopped);
    }

    /**
     * Only a pending send counts here; the dismiss and long-press timers are ignored.
     */
    protected boolean isTempCmdRunning() {
        return mTempCmdTimer != null && !mTempCmdTimer.isStopped;
    }

    /**
     * Replacing a running timer restarts the full 2.5 s count, so the send happens 2.5 s after the
     * last press.
     */
    private void startTempCmdTimer() {

        if (mTempCmdTimer != null) { // 存在，表明需要重新计时
            mTempCmdTimer.cancel();
        }

        Log.i("DEBUG_VIEW", "TempCmdTimer start!");
        mTempCmdTimer = new TempCmdTimer();
        mTempCmdTimer.start();
    }

    private void stopTempCmdTimer() {

        Log.i("DEBUG_VIEW", "TempCmdTimer stop!");
        if (mTempCmdTimer != null) {
            mTempCmdTimer.cancel();
            mTempCmdTimer = null;
        }
    }

    /**
     * Each call restarts the 4 s countdown from zero.
     */
    private void startTempDismissTimer() {

        if (mTempDismissTimer != null) { // 存在，表明需要重新计时
            mTempDismissTimer.cancel();
        }

        Log.i("DEBUG_VIEW", "TempDismissTimer start!");
        mTempDismissTimer = new TempDismissTimer();
        mTempDismissTimer.start();
    }

    private void stopTempDismissTimer() {

        Log.i("DEBUG_VIEW", "TempDismissTimer stop!");

        if (mTempDismissTimer != null) {
            mTempDismissTimer.cancel();
            mTempDismissTimer = null;
        }
    }

    /**
     * A timer that is already running is left alone, so repeated long-press callbacks do not stack
     * extra repeaters.
     */
    private void startLongPressTimer(boolean addOrSub) {

        if (mTempLongPressTimer == null || mTempLongPressTimer.isStopped) {
            mTempLongPressTimer = new TempLongPressTimer(addOrSub);
            mTempLongPressTimer.start();
            Log.i("DEBUG_VIEW", "TempLongPressTimer start!");
        }
    }

    private void stopTempLongPressTimer() {

        Log.i("DEBUG_VIEW", "TempLongPressTimer stop!");

        if (mTempLongPressTimer != null) {
            mTempLongPressTimer.cancel();
            mTempLongPressTimer = null;
        }
    }

    /**
     * A deleted order may change the day's list, so the whole schedule is refetched.
     */
    public void onEventMainThread(OrderItemDeleteEvent event) {
        updateOrderView();
    }

    /**
     * Builds a bottom sheet with three actions for the day shown in the pager. isOrderOpen is read
     * once when the sheet opens; that value picks the close-or-open label and is passed unchanged
     * to doOpenCloseOrder. The loading text is the chosen label with a suffix added.
     */
    @OnClick(R.id.btn_order)
    public void onOrderClick() {

        BottomSheetDialog dialog = new BottomSheetDialog(getBaseActivity());
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_order_menu, null);
        View orderApplyToTv = view.findViewById(R.id.text_order_apply_to);
        View orderResetTv = view.findViewById(R.id.text_order_reset);
        TextView orderCloseTv = (TextView) view.findViewById(R.id.text_order_close);

        final boolean isOrderOpen = getWeekdayOpenStatus(getViewPagerIndex()); //获取当前星期预约开关状态

        if (isOrderOpen) { // 应该能够关闭
            orderCloseTv.setText("关闭预约");
        } else {
            orderCloseTv.setText("开启预约");
        }
        // 应用到其他天
        orderApplyToTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(getBaseActivity(), OrderWeekdayApplyActivity.class);
                // The receiving activity gets the current page index and the heater flag so it
                // knows which day's schedule to copy and which kind.
                intent.putExtra("extra.cur.weekday", getViewPagerIndex());
                intent.putExtra("extra.heater.or.water", isHeaterFragment());
                startActivity(intent);
            }
        });

        // 重置预约
        orderResetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                doResetOrder();
            }
        });

        // 开启/关闭预约
        orderCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                doOpenCloseOrder(orderCloseTv.getText() + "中", isOrderOpen);
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    // 子类可覆写，根据预约开关显示或隐藏设置
    public void hideOrShowSetting(boolean isHide) {

    }

    /**
     * Resets only the day shown in the pager, sent as a one-element weekday array. Success
     * refetches the schedule; failure shows the server message.
     */
    private void doResetOrder() {

        String did = DeviceManager.getInstance().getCurDeviceId();

        getBaseActivity().showProgressDlg("恢复中");
        uOrderResetApi api = new uOrderResetApiImpl();
        api.resetOrder(
                getBaseActivity(),
                did,
                isHeaterFragment(),
                new int[]{getViewPagerIndex()},
                new uOrderResetApi.ResultListener() {
                    @Override
                    public void onSuccess(UASRespOrder uasRespOrder) {
                        getBaseActivity().dismissProgressDlg();
                        updateOrderView();
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {
                        getBaseActivity().dismissProgressDlg();
                        getBaseActivity().showErrorDlg(error.getErrMsg());
                    }
                }
        );

    }

    /**
     * Changes the schedule switch for the shown day only. Success refetches so the pages and
     * settings visibility pick up the new state.
     */
    private void doOpenCloseOrder(String loadingTxt, boolean isOrderOpen) {

        String did = DeviceManager.getInstance().getCurDeviceId();

        getBaseActivity().showProgressDlg(loadingTxt);
        uOrderOnOffApi api = new uOrderOnOffApiImpl();
        api.setOrderOnOff(
                getBaseActivity(),
                did,
                isHeaterFragment(),
                new int[]{getViewPagerIndex()},
                isOrderOpen,
                new uOrderOnOffApi.ResultListener() {
                    @Override
                    public void onSuccess(UASRespSimple respSimple) {
                        getBaseActivity().dismissProgressDlg();
                        updateOrderView();
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {

                        getBaseActivity().dismissProgressDlg();
                        getBaseActivity().showErrorDlg(error.getErrMsg());
                    }
                }
        );
    }

    private int getViewPagerIndex() {
        return mVpOrder.getCurrentItem();
    }

    /**
     * Schedule queries run without checking whether the device is online; they are skipped only
     * when no device id is selected. The two calls are chained: the order lists are stored first,
     * then the switch states are fetched. The adapter is notified only after both arrive. If the
     * first call fails, the previous switch list is kept.
     */
    private void updateOrderView() {

        final String did = DeviceManager.getInstance().getCurDeviceId();

        if (!TextUtils.isEmpty(did)) {// 查询预约不检查设备状态

            uOrderQueryApi api = new uOrderQueryApiImpl();
            api.getOrderAllInfo(getBaseActivity(), did, isHeaterFragment(), new uOrderQueryApi.ResultListener() {
                @Override
                public void onSuccess(List<List<OrderModel>> uasRespHeaterOrderList) {

                    mOrderModeList = uasRespHeaterOrderList;
                    uOrderOnOffQueryApi api = new uOrderOnOffQueryApiImpl();
                    api.getOrderOnOffAllInfo(getBaseActivity(), did, isHeaterFragment(), new uOrderOnOffQueryApi.ResultListener() {
                        @Override
                        public void onSuccess(List<Boolean> uasRespHeaterOrderOnOffList) {

                            mOrderOpenList = uasRespHeaterOrderOnOffList;

                            if (mFragmentPagerAdapter != null) {
                                mFragmentPagerAdapter.notifyDataSetChanged();
                                hideOrShowSetting(getWeekdayOpenStatus(mVpOrder.getCurrentItem()));
                            }
                        }

                        @Override
                        public void onFailure(ErrorInfo error) {

                            getBaseActivity().showErrorDlg(error.getErrMsg());
                        }
                    });
                }

                @Override
                public void onFailure(ErrorInfo error) {

                    getBaseActivity().showErrorDlg(error.getErrMsg());
                }
            });
        }
    }

    /**
     * Returns early with no boiler or no activity, for example after the fragment has been
     * detached. It always closes the progress dialog, which is how command progress dialogs end.
     * Offline takes priority over not-ready, which takes priority over the ready layout.
     */
    protected void updateCurView() {

        uGasBoilerModel device = getCurGasBoiler();

        if (device == null || getBaseActivity() == null) {
            return;
        }

        getBaseActivity().dismissProgressDlg();

        if (!device.isOnline()) { // 离线的情况
            showOfflineView(device);
            return;
        }

        if (!device.isReady()) { // 未就绪的情况
            showUnReadyView(device);
            return;
        }

        if (device.isReady()) {
            showReadyView(device);
            updateTempView(device);
            // updateSwitchView runs before the error check. When the device is both off and
            // faulted, showBlur first sets its flag, then showErrorView's dismissBlur clears it.
            // The delayed blur then sees the cleared flag and draws nothing, so the fault text
            // stays uncovered.
            updateSwitchView(device);
            updateFireView(device);

            if (device.hasError()) { // 若有故障
                showErrorView(device);
            } else { // 没有故障
                showNoErrorView(device);
            }
        }
    }

    /**
     * The changed attributes are not consulted; any status change redraws everything from the
     * model.
     */
    private void updateChangeCurView(uGasBoilerModel device, GasBoilerAttr attr) {

        updateCurView(); // 属性变化时统一刷新全部视图
    }

    /**
     * 由子类更新火焰显示
     */
    protected abstract void updateFireView(uGasBoilerModel device);

    /**
     * 由子类更新温度显示
     */
    protected abstract void updateTempView(uGasBoilerModel device);

    /**
     * Chooses between the off and on layouts from the model's switch state.
     */
    private void updateSwitchView(uGasBoilerModel device) {

        if (!device.isSwitchOn()) { // 关机状态
            updateSwitchOffView(device);
        } else { // 开机状态
            updateSwitchOnView(device);
        }
    }

    /**
     * Subclasses may override this. The base version labels the screen as off and requests the
     * blurred overlay after a delay.
     */
    protected void updateSwitchOffView(uGasBoilerModel device) {
        mTvOffline.setVisibility(View.VISIBLE);
        mTvOffline.setText("关机");

        showBlur();
    }

    protected void updateSwitchOnView(uGasBoilerModel device) {
        dismissBlur();
    }

    /**
     * Hides the temperature and its unit, leaving only the status label visible.
     */
    private void showOfflineView(uGasBoilerModel device) {

        Log.d("DEBUG_VIEW", "showOfflineView");
        mTvOffline.setVisibility(View.VISIBLE);
        mTvOffline.setText(getString(R.string.label_iot_status_offline));
        mTvTemperature.setVisibility(View.INVISIBLE);
        mTvTemperatureUnit.setVisibility(View.INVISIBLE);
    }

    /**
     * Not-ready uses the offline layout, including the same label.
     */
    private void showUnReadyView(uGasBoilerModel device) {

        Log.d("DEBUG_VIEW", "showUnReadyView");
        showOfflineView(device);
    }

    /**
     * Only hides the status label; the temperature display is left to updateTempView.
     */
    private void showReadyView(uGasBoilerModel device) {
        mTvOffline.setVisibility(View.GONE);
    }

    /**
     * Sorts the device's alarm list in place by alarm message and shows the first alarm as a
     * clickable fault. Tapping it opens the error screen with that alarm's code and message. With
     * an empty or null list, only the blur is removed and the status text stays as it was.
     */
    private void showErrorView(final uGasBoilerModel curDevice) {

        Log.d("DEBUG_VIEW", "showErrorView");

        dismissBlur();

        final List<uSDKDeviceAlarm> alarmList = curDevice.getAlarmList();

        if (alarmList != null && alarmList.size() > 0) {
            Collections.sort(alarmList, new Comparator<uSDKDeviceAlarm>() {
                @Override
                public int compare(uSDKDeviceAlarm lhs, uSDKDeviceAlarm rhs) {
                    return lhs.getAlarmMessage().compareTo(rhs.getAlarmMessage());
                }
            });
            final uSDKDeviceAlarm deviceAlarm = alarmList.get(0);

            mTvRunStatus.setText("当前异常");
            mTvRunStatus.setTextColor(getResources().getColor(R.color.red_e94343));
            mTvRunStatus.setClickable(true);
            mTvRunStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(), ErrorInfoActivity.class);
                    i.putExtra("extra.error.code", curDevice.getErrorCode(deviceAlarm));
                    i.putExtra("extra.alarm.id", deviceAlarm.getAlarmMessage());
                    startActivity(i);
                }
            });
        }
    }

    /**
     * Clearing clickable stops the listener that showErrorView set from firing, without removing
     * that listener.
     */
    private void showNoErrorView(uGasBoilerModel curWaterHeater) {

        mTvRunStatus.setText("当前正常");
        mTvRunStatus.setClickable(false);
        mTvRunStatus.setTextColor(getResources().getColor(R.color.text_black_dark));
    }


    /**
     * mBlurIsShown is set when the blur is requested, not when it appears. A dismiss during the
     * delay therefore clears it and cancels the pending blur.
     */
    private boolean mBlurIsShown;
    private ValueAnimator mBlurAnimator;
    private ValueAnimator mBtnPowerAnimator;

    private void showBlur() {
        // 延时500ms后开始执行
        showBlur(500);
    }

    /**
     * A repeat request or a hidden fragment is ignored. In the hidden case the flag stays false,
     * so a later call can try again.
     */
    private void showBlur(long delay) {

        if (mBlurIsShown) {
            return;
        }
        if (isHidden()) {
            return;
        }
        mBlurIsShown = true;

        new Handler(Looper.getMainLooper())
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // dismissBlur may have run during the delay; then nothing is shown.
                        if (!mBlurIsShown) {
                            return;
                        }
                        Bitmap screenShortcut = cacheCurrentScreen();
                        if (screenShortcut == null) {
                            return;
                        }
                        screenShortcut = BitmapUtil.compressBitmap(screenShortcut);

                        mRlPowerOffOverlay.setVisibility(View.VISIBLE);

                        // toBlocking().first() waits on the main thread until the blur finishes,
                        // so the overlay image is ready before the fade starts.
                        Bitmap currentBlur = RxBlurEffective
                                .bestBlur(
                                        getActivity(),
                                        screenShortcut,
                                        15,
                                        0.1f)
                                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                .toBlocking()
                                .first();

                        mIvBlurOverlay.setImageBitmap(currentBlur);
                        mIvBlurOverlay.setAlpha(0f);
                        // The power button rises by 10% of the screen height plus 100 dp in
                        // pixels. For example, a 1920 px tall screen gives 192 px plus the 100 dp.
                        int height = (int) (DisplayUtil.getDisplayMetrics(getActivity()).heightPixels * 0.1f + DisplayUtil.dp2px(getActivity(), 100));
                        mBtnPowerAnimator = ObjectAnimator
                                .ofFloat(mBtnPowerOn, "translationY", 0, -height)
                                .setDuration(1000);
                        mBtnPowerAnimator.removeAllListeners();
                        mBtnPowerAnimator.start();

                        mBlurAnimator = ObjectAnimator.ofFloat(mIvBlurOverlay, "alpha", 0f, 1f);
                        mBlurAnimator
                                .setDuration(1000)
                                .start();
                    }
                }, delay);
    }

    /**
     * Both animations run backwards from where they are. The overlay becomes GONE only when the
     * power button's reverse finishes. A hidden fragment returns before clearing the flag, so the
     * overlay stays until a later call.
     */
    private void dismissBlur() {

        if (!mBlurIsShown) {
            return;
        }
        if (isHidden()) {
            return;
        }
        mBlurIsShown = false;

        if (mBlurAnimator != null) {
            mBlurAnimator
                    .removeAllListeners();
            mBlurAnimator
                    .reverse();
        }

        if (mBtnPowerAnimator != null) {
            mBtnPowerAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    if (mRlPowerOffOverlay != null) {
                        mRlPowerOffOverlay.setVisibility(View.GONE);
                    }
                }
            });
            mBtnPowerAnimator.reverse();
        }
    }

    /**
     * 对当前Fragment的视图截图，返回Bitmap，之后为了blur
     */
    @Nullable
    private Bitmap cacheCurrentScreen() {

        // The drawing cache is copied into a separate ARGB_8888 bitmap before destroyDrawingCache,
        // because the cache bitmap is freed by that call. With no view or no cache, it returns
        // null.
        if (getView() == null) {
            return null;
        }
        getView().setDrawingCacheEnabled(true);
        Bitmap drawingCache = getView().getDrawingCache();
        if (drawingCache == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(
                drawingCache.getWidth(),
                drawingCache.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(drawingCache, 0, 0, paint);

        getView().destroyDrawingCache();
        return bitmap;
    }

    // 常规检查，有没有选择设备、离线、未就绪、异常
    protected boolean checkDeviceValidate(uGasBoilerModel device) {
        // Both shorter overloads pass false for whenExitSilence, so every failure shows an error
        // dialog. This one also checks alarms.
        return checkDeviceValidate(device, false, true);
    }

    // 常规检查，有没有选择设备、离线、未就绪、异常
    // checkAlarm：在需要时可以特别指出无需检验报警
    protected boolean checkDeviceValidate(uGasBoilerModel device, boolean checkAlarm) {
        // Same as the overload above, but the caller decides whether an alarm blocks the action.
        return checkDeviceValidate(device, false, checkAlarm);
    }

    // 常规检查，有没有选择设备、离线、未就绪、异常
    // whenExitSilence 为true时存在上述问题只打日志，否则弹窗提示
    protected boolean checkDeviceValidate(uGasBoilerModel device, boolean whenExitSilence, boolean checkAlarm) {

        // The checks run in order: null device, offline, not ready, then alarm (only when
        // checkAlarm is set). The first failure also redraws the matching view, so calling this as
        // a guard updates the screen as well.
        if (device == null || device.getDevice() == null) {
            Log.d("DEBUG_IOT", "设备不能为空");
            return false;
        }

        if (!device.isOnline()) {
            showOfflineView(device);
            if (whenExitSilence) {
                Log.d("DEBUG_IOT", String.format("设备mac: %s, 未上线", device.getMac()));
            } else {
                getBaseActivity().showErrorDlg(getString(R.string.notice_err_dev_offline_gas_boiler));
            }
            return false;
        }

        if (!device.isReady()) {
            showUnReadyView(device);
            if (whenExitSilence) {
                Log.d("DEBUG_IOT", String.format("设备mac: %s, 未就绪", device.getMac()));
            } else {
                // Not-ready shows the same message as offline.
                getBaseActivity().showErrorDlg(getString(R.string.notice_err_dev_offline_gas_boiler));
            }
            return false;
        }

        if (checkAlarm && device.hasError()) {
            showErrorView(device);
            if (whenExitSilence) {
                Log.d("DEBUG_IOT", String.format("设备mac: %s, 故障", device.getMac()));
            } else {
                getBaseActivity().showErrorDlg(getString(R.string.notice_err_dev_alarm));
            }
            return false;
        }
        return true;
    }

    /**
     * weekday must not be negative; size() > -1 is true, and get(-1) would throw. Too-large
     * indexes or an unloaded list give null.
     */
    public List<OrderModel> getWeekdayOrder(int weekday) {
        return mOrderModeList != null && mOrderModeList.size() > weekday ? mOrderModeList.get(weekday) : null;
    }

    /**
     * A null entry counts as closed, the same as a missing list or an index past its end.
     */
    public boolean getWeekdayOpenStatus(int weekday) {
        return mOrderOpenList != null && mOrderOpenList.size() > weekday ? (mOrderOpenList.get(weekday) != null && mOrderOpenList.get(weekday).booleanValue()) : false;
    }

    /**
     * Calendar counts Sunday as 1 through Saturday as 7. For example, Monday 2 becomes 0, Saturday
     * 7 becomes 5, and Sunday 1 becomes 6.
     */
    public int getDayOfWeek() {

        Calendar cal = Calendar.getInstance();
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK); //星期天是1
        dayOfWeek = (dayOfWeek == 1) ? 6 : dayOfWeek - 2; // 转换为星期一为0、星期天为6

        return dayOfWeek;
    }

    /**
     * The base class never uses temperature-control mode, so onTempClick is not blocked by it
     * unless a subclass overrides this.
     */
    public boolean isTempControl() {
        return false; // 默认不控温，供子类覆写
    }

    public interface OnFragmentInteractionListener {
    }

    /**
     * An inner class, so every page reads the outer fragment's current schedule lists and
     * temperature range at the moment it is built or refreshed.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter reuses an existing page fragment when one is found and calls
         * getItem only the first time. The latest day data is therefore pushed here on every
         * instantiate.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            GasBoilerOrderFragment fragment = (GasBoilerOrderFragment) super.instantiateItem(container, position);
            fragment.updateDevInfo(getWeekdayOrder(position), getWeekdayOpenStatus(position), isTempControl());

            return fragment;
        }

        /**
         * A page is created with its weekday index, the heater flag and the temperature range,
         * plus that day's orders and switch state as they stand now.
         */
        @Override
        public Fragment getItem(int position) {

            GasBoilerOrderFragment fragment = GasBoilerOrderFragment.newInstance(position, isHeaterFragment(), getTempSettingMax(), getTempSettingMin());
            fragment.setWeekDayOrders(getWeekdayOrder(position));
            fragment.setOrderOpen(getWeekdayOpenStatus(position));
            return fragment;
        }

        /**
         * One page per weekday, 0 to 6.
         */
        @Override
        public int getCount() {
            return 7;
        }

        /**
         * notifyDataSetChanged calls this for each page, which makes it the hook that pushes fresh
         * data into existing pages. Returning the page's own weekday keeps it in place.
         * POSITION_NONE is returned only for a weekday outside 0 to 6, which makes the pager drop
         * that page.
         */
        @Override
        public int getItemPosition(Object object) {

            // 检测position是不是有改变
            GasBoilerOrderFragment fragmentBase = (GasBoilerOrderFragment) object;
            int position = fragmentBase.getCurWeekday();
            fragmentBase.updateDevInfo(getWeekdayOrder(position), getWeekdayOpenStatus(position), isTempControl());

            hideOrShowSetting(getWeekdayOpenStatus(position));

            if (position >= 0 && position <= 6) {
                return position;
            } else {
                return POSITION_NONE;
            }
        }
    }

    /**
     * The range bounds the + and − steps and is passed to each schedule page.
     */
    protected abstract int getTempSettingMax(); // 温度最高值

    protected abstract int getTempSettingMin(); // 温度最低值

    protected abstract int getCurTempSetting(); // 当前温度

    protected abstract void doSendTempCmd(int temp); // 温度命令

    protected abstract void handleMoreCmdResult(int sn); // 其他命令的结果

    /**
     * The click binding comes from this annotation, so each subclass only supplies the body.
     */
    @OnClick(R.id.btn_power)
    public abstract void onPowerClick(); // 电源按钮，由子类实现

    /**
     * 调节温度到2.5s没动时执行任务（2500）
     */
    private class TempCmdTimer extends CountDownTimer {

        /**
         * Counts 2.5 s with 1 s ticks. When it finishes, the pending value goes to the schedule
         * entry if the order bit is set and to the device if the local bit is set, so both bits do
         * both. Afterwards the edit state, the static chosen-day marker and the buttons are all
         * reset. The field is not nulled, but isStopped=true means a send is no longer reported as
         * pending.
         */
        boolean isStopped = false;

        TempCmdTimer() {
            // 假定2.5秒没动温度开始执行
            super(2500, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isStopped = false;
        }

        @Override
        public void onFinish() {

            Log.i("DEBUG_VIEW", "TempCmdTimer finish!");

            isStopped = true;

            if (mTempSettingFake != null) {

                // Flag examples: 3 runs both calls, 2 runs only the schedule update, and 1 runs
                // only doSendTempCmd.
                if ((mEditOrderOrLocalFlag & MASK_EDIT_ORDER /* 二进制数字，每个位 保存 同时编辑order和本地设置*/) == MASK_EDIT_ORDER) {
                    doUpdateOrderTemp(mTempSettingFake);
                }

                if ((mEditOrderOrLocalFlag & MASK_EDIT_LOCAL) == MASK_EDIT_LOCAL) {
                    doSendTempCmd(mTempSettingFake);
                }
            }
            mEditOrderOrLocalFlag = 0;
            mTempSettingFake = null;
            OrderRecyclerViewAdapter.sChooseWeekDay = -1;
            dismissAddAndSub();
            // getCurGasBoiler can return null here, so subclass implementations of updateTempView
            // must accept a null device.
            updateTempView(getCurGasBoiler());
        }
    }

    /**
     * 温度展示到4s没动时隐藏（4000）
     */
    private class TempDismissTimer extends CountDownTimer {

        /**
         * Counts 4 s after an edit opens. Any + or − press cancels it, so it only fires when the
         * user opened an edit and then did nothing. The pending value is then dropped unsent. For
         * a schedule edit, the pages are refreshed so they show their stored values again.
         */
        boolean isStopped = false;

        TempDismissTimer() {
            // 4秒后隐藏
            super(4000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isStopped = false;
        }

        @Override
        public void onFinish() {

            Log.i("DEBUG_VIEW", "TempDismissTimer finish!");

            isStopped = true;

            mTempSettingFake = null;
            OrderRecyclerViewAdapter.sChooseWeekDay = -1;
            dismissAddAndSub();

            if ((mEditOrderOrLocalFlag & MASK_EDIT_ORDER) == MASK_EDIT_ORDER) {
                if (mFragmentPagerAdapter != null) {
                    mFragmentPagerAdapter.notifyDataSetChanged();
                    hideOrShowSetting(getWeekdayOpenStatus(mVpOrder.getCurrentItem()));
                }
            }
            mEditOrderOrLocalFlag = 0;
            updateTempView(getCurGasBoiler());
        }
    }



    // 支持长按temp时进行temp的计数功能
    private class TempLongPressTimer extends CountDownTimer {

        /**
         * The length is Long.MAX_VALUE, so the timer never finishes in practice. It ends only
         * through stopTempLongPressTimer, on finger up or cancel, or in onDestroyView.
         * CountDownTimer ticks once right after start and then every 200 ms, and each tick acts
         * like one button press.
         */
        boolean isStopped = false;
        boolean addOrSub = false;

        TempLongPressTimer(boolean addOrSub) {
            // 每200ms调节一次温度
            super(Long.MAX_VALUE, 200);
            this.addOrSub = addOrSub;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isStopped = false;
            if (addOrSub) {
                // Each repeated press restarts the send timer, so the value is sent 2.5 s after
                // the finger lifts. Holding + for 1 s gives six steps: the first tick plus five
                // more.
                onTempAddClick();
            } else {
                onTempSubClick();
            }
        }

        @Override
        public void onFinish() {
            Log.i("DEBUG_VIEW", "TempLongPressTimer finish!");
            isStopped = true;
        }
    }
}
