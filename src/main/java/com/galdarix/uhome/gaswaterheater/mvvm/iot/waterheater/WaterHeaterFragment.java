/*
 * Control tab for the current water heater, read from DeviceManager. Every uSDK event on the
 * EventBus and every resume or show ends in updateCurView, which redraws from the device model.
 * The layout has a normal mode and a temperature-setting mode, chosen by mIsTempSetting.
 * updateModeView swaps the mode's widgets, and updateCurView hides the mode-dependent rows. Each
 * user action changes the model, calls sendCmd and shows a progress dialog, which the next refresh
 * or error closes. A switched-off heater with no fault gets a blurred screenshot overlay with a
 * rising power-on button.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.MenuFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.base.DeviceExtraManager;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.zerocoldwater.ZeroColdWaterActivity;
import com.galdarix.uhome.gaswaterheater.ui.blur.RxBlurEffective;
import com.galdarix.uhome.gaswaterheater.ui.blur.SchedulersCompat;
import com.galdarix.uhome.gaswaterheater.ui.utils.AlertDialogUtils;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.ui.widget.CircleViewNew;
import com.galdarix.uhome.gaswaterheater.ui.widget.TemperatureControlView;
import com.galdarix.uhome.gaswaterheater.usdk.model.uWaterHeaterModel;
import com.galdarix.uhome.gaswaterheater.utils.BitmapUtil;
import com.galdarix.uhome.gaswaterheater.utils.DisplayUtil;
import com.galdarix.uhome.gaswaterheater.utils.TypefaceUtils;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 燃气热水器控制页：温度、运行状态、运行时长、CO/CH4、零冷水、GS自检、高温预设、50度安全锁、开关机、故障
 */
public class WaterHeaterFragment extends MenuFragment {

    /**
     * Lowest value of the knob and the minus button; a lower device temperature opens the setting
     * at 35.
     */
    private static final int TEMP_MIN = 35; // 旋钮和 +/- 的最低温度
    /**
     * Top of the knob and the plus button; 55, 60 and 70 are reached only through the preset
     * buttons.
     */
    private static final int TEMP_MAX = 50; // 旋钮和 +/- 的最高温度，更高只能选 55/60/70
    /**
     * Id of the power-off toolbar item, matched in onOptionsItemSelected.
     */
    public static final int MENU_POWER_OFF = Menu.FIRST;
    // 设置温度时各控件依次出现，最长的延时
    private static final long SHOW_DELAY_MAX = 300;

    @Bind(R.id.tv_temperature)
    TextView mTvTemperature;
    @Bind(R.id.tv_temperature_max_unit)
    TextView mTvTemperatureUnit;
    @Bind(R.id.tv_error_desc)
    TextView mTvErrorDesc;
    @Bind(R.id.tv_error_code)
    TextView mTvErrorCode;
    @Bind(R.id.tv_error_info_enter)
    TextView mTvErrorInfoEnter;
    @Bind(R.id.cv_temperature)
    CircleViewNew mCvTemperature;
    @Bind(R.id.iv_run_status)
    ImageView mIvRunStatus;
    @Bind(R.id.tv_run_status)
    TextView mTvRunStatus;
    @Bind(R.id.tv_run_time)
    TextView mTvRunTime;
    @Bind(R.id.rl_run_time)
    RelativeLayout mLayRunTime;
    @Bind(R.id.tv_co_density)
    TextView mTvCoDensity;
    @Bind(R.id.rl_co_density)
    RelativeLayout mLayCoDensity;
    @Bind(R.id.tv_ch4_density)
    TextView mTvCh4Density;
    @Bind(R.id.rl_ch4_density)
    RelativeLayout mLayCh4Density;
    @Bind(R.id.rl_zero_water)
    RelativeLayout mLayWaterManager;
    @Bind(R.id.rl_gs_detection)
    RelativeLayout mLayGsDetection;
    @Bind(R.id.img_sub)
    ImageView mImgSub;
    @Bind(R.id.img_add)
    ImageView mImgAdd;
    /**
     * Knob for 35..50; its changes arrive in the knob handler only while setting.
     */
    @Bind(R.id.tcv_temperature)
    TemperatureControlView mTcvTemperature;
    @Bind(R.id.tv_temp_left)
    TextView mTvTempLeft;
    @Bind(R.id.tv_temp_right)
    TextView mTvTempRight;
    @Bind(R.id.tv_temp_unit_left)
    TextView mTvTempUnitLeft;
    @Bind(R.id.tv_temp_unit_right)
    TextView mTvTempUnitRight;
    @Bind(R.id.ll_run_status)
    LinearLayout mLlRunStatus;
    @Bind(R.id.lay_runtime_density)
    LinearLayout mLayRuntimeDensity;
    /**
     * The three preset texts; setTempSettingFake colours the chosen one and updateCurView dims all
     * three when locked.
     */
    @Bind(R.id.tv_temperature55)
    TextView mTvTemperature55;
    @Bind(R.id.tv_temperature60)
    TextView mTvTemperature60;
    @Bind(R.id.tv_temperature70)
    TextView mTvTemperature70;
    @Bind(R.id.lay_high_temperature)
    LinearLayout mLayHighTemperature;
    /**
     * The lock button, shown only in setting mode on models with the 50° lock; selected means
     * locked.
     */
    @Bind(R.id.btn_lock)
    ImageView mImgLock;
    @Bind(R.id.tv_done)
    TextView mTvDone;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.iv_blur_overlay)
    ImageView mIvBlurOverlay;
    @Bind(R.id.btn_power_on)
    ImageButton mBtnPowerOn;
    /**
     * The power-off overlay holding the blurred screenshot and the power-on button.
     */
    @Bind(R.id.rl_power_off_overlay)
    RelativeLayout mRlPowerOffOverlay;
    /**
     * Root view; when it is null the views are unbound and refreshes stop early.
     */
    @Bind(R.id.lay_root)
    View mLayRoot;
    @Bind(R.id.tv_run_time_label)
    TextView mTvRunTimeLabel;
    @Bind(R.id.tv_co_label)
    TextView mTvCoLabel;
    @Bind(R.id.tv_ch4_label)
    TextView mTvCh4Label;
    @Bind(R.id.tv_label_lock)
    TextView mTvLabelLock;
    @Bind(R.id.tv_label_no_lock)
    TextView mTvLabelNoLock;
    @Bind(R.id.tv_temperature_high_label)
    TextView mTvTemperatureHighLabel;
    @Bind(R.id.tv_temperature55_unit)
    TextView mTvTemperature55Unit;
    @Bind(R.id.tv_temperature60_unit)
    TextView mTvTemperature60Unit;
    @Bind(R.id.tv_temperature70_unit)
    TextView mTvTemperature70Unit;
    @Bind(R.id.ll_bottom_ctrl)
    LinearLayout mLlBottomCtrl;
    @Bind(R.id.tv_title_temp_setting)
    TextView mTvTitleTempSetting;
    @Bind(R.id.ib_toolbar_back)
    ImageButton mIbToolbarBack;
    @Bind(R.id.tv_run_time_unit)
    TextView mTvRunTimeUnit;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Serial numbers returned by sendCmd for the last power-on/off; -1 means none yet. A result
     * event whose sn matches gets the on/off toast.
     */
    private int mCmdSwitchOnSn = -1;
    private int mCmdSwitchOffSn = -1;

    // 是否处于温度设置界面
    private boolean mIsTempSetting;
    // 设置界面中待发送的温度
    private int mTempSettingFake;
    // 设备上次是否在自检，自检结束时提示
    private boolean mIsSelfChecking;
    // 当前显示的故障
    private uSDKDeviceAlarm mCurAlarm;
    /**
     * Fade-ins of the current setting session, kept so dismissTempSetting can cancel them.
     */
    private List<Animator> mShowAnimators = new ArrayList<>();

    /**
     * The parameters are ignored; the fragment gets an empty arguments Bundle.
     */
    public static WaterHeaterFragment newInstance(String param1, String param2) {
        WaterHeaterFragment fragment = new WaterHeaterFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public WaterHeaterFragment() {
        // Required empty public constructor
    }

    /**
     * Null when no device is current or it is not a water heater model, so every handler checks
     * for null.
     */
    public uWaterHeaterModel getCurWaterHeater() {
        uDeviceModel device = DeviceManager.getInstance().getCurDevice();
        return device instanceof uWaterHeaterModel ? (uWaterHeaterModel) device : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to add the power-off item.
        setHasOptionsMenu(true); // 关机在toolbar的menu中
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_water_heater, container, false);
        // Bound views stay valid until ButterKnife.unbind in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the event handlers run only while
        // the views exist.
        EventBus.getDefault().register(this);

        TypefaceUtils.setDinProTypeface(mTvTemperature);
        // Labels at the ends of the knob show its 35..50 range with the same unit text as the big
        // temperature.
        mTvTempLeft.setText(String.valueOf(TEMP_MIN));
        mTvTempRight.setText(String.valueOf(TEMP_MAX));
        mTvTempUnitLeft.setText(mTvTemperatureUnit.getText());
        mTvTempUnitRight.setText(mTvTemperatureUnit.getText());
        // Knob changes go to the knob handler, which ignores them outside setting mode.
        mTcvTemperature.setOnValueChangedListener(WaterHeaterFragment$$Lambda$1.lambdaFactory$(this));

        // 开机
        RxView.clicks(mBtnPowerOn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(SchedulersCompat.observeOnMainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(WaterHeaterFragment$$Lambda$2.lambdaFactory$(this));

        // GS自检
        RxView.clicks(mLayGsDetection)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(SchedulersCompat.observeOnMainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(WaterHeaterFragment$$Lambda$3.lambdaFactory$(this));

        // Sets up normal mode's widgets before the first refresh.
        updateModeView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        // A new view starts in normal mode with no blur; with mBlurIsShown left true, showBlur
        // would skip and the overlay would never return.
        mIsTempSetting = false;
        mBlurIsShown = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume redraws from the latest model state.
        updateCurView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden tab is not refreshed from here; the show brings it up to date.
        if (!hidden && isAdded()) {
            updateCurView();
        }
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A plain item added by code; SHOW_AS_ACTION_ALWAYS keeps it on the toolbar.
        menu.add(Menu.NONE, MENU_POWER_OFF, Menu.NONE, "关机").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each tab gets the callback; only the shown one acts. It returns true even when nothing
        // is sent, so the item never falls through.
        if (item.getItemId() == MENU_POWER_OFF && !isHidden()) {
            uWaterHeaterModel waterHeater = getCurWaterHeater();
            if (checkDeviceValidate(waterHeater) && waterHeater.isSwitchOn()) {
                doSendSwitchOffCmd(waterHeater);
            }
            return true;
        }
        // Other items, such as the navigation button, go to MenuFragment, which opens the END
        // drawer.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // 温度设置界面中返回键只退出设置
        if (mIsTempSetting && !isHidden()) {
            // In setting mode, back only leaves the setting and keeps the page.
            dismissTempSetting();
            return true;
        }
        return super.onBackPressed();
    }

    //======================================================================================================
    // uSDK 事件
    //======================================================================================================

    public void onEventMainThread(uSDKDevCmdResultEvent event) {
        uSDKDevice device = event.getTargetDevice();
        uCmdInfo cmdInfo = event.getCmdInfo();
        // An event without cmdInfo gives sn 0, which never matches the -1 start value.
        int sn = cmdInfo != null ? cmdInfo.getCmdSn() : 0;

        // Results for other devices are ignored.
        if (uSDKHelper.isCurDevice(device, getCurWaterHeater())) {
            // Failures meant to be shown close the progress dialog; every error text but that one
            // board message is toasted.
            if (!event.isSuccess() && event.shouldShowError()) { // 出错
                getBaseActivity().dismissProgressDlg();
                if (!event.getErrorString().equals("无效命令（底板）")) {
                    ToastUtils.show(getActivity(), event.getErrorString());
                }
            } else {
                // Success and silent failure both redraw, which also closes the progress dialog;
                // only success goes on to the on/off toast.
                updateCurView();
                if (!event.isSuccess()) {
                    return;
                }
                // The toast is chosen by the sn stored at sending; other commands get none.
                if (sn == mCmdSwitchOnSn) {
                    ToastUtils.show(getActivity(), "热水器已开机");
                } else if (sn == mCmdSwitchOffSn) {
                    ToastUtils.show(getActivity(), "热水器已关机");
                }
            }
        }
    }

    public void onEventMainThread(uSDKDevOnlineChangeEvent event) {
        uWaterHeaterModel waterHeater = getCurWaterHeater();
        // Refreshes only when the changed map holds the current device's mac.
        if (waterHeater != null && event.getOnlineStatusMap().get(waterHeater.getMac()) != null) {
            updateCurView();
        }
    }

    public void onEventMainThread(uSDKDevStatusChangeEvent event) {
        uWaterHeaterModel waterHeater = getCurWaterHeater();
        if (waterHeater != null && event.getStatusMap().get(waterHeater.getMac()) != null) {
            updateCurView();
        }
    }

    public void onEventMainThread(uSDKDevAlarmEvent event) {
        // 无论有无异常都刷新视图
        updateCurView();
    }

    //======================================================================================================
    // 状态显示
    //======================================================================================================

    protected void updateCurView() {
        uWaterHeaterModel device = getCurWaterHeater();

        // Stops when there is no water heater, the fragment is detached, or the views are unbound.
        if (device == null || getBaseActivity() == null || mLayRoot == null) {
            return;
        }
        // Any refresh ends a command's progress dialog, so a status change counts as the command's
        // answer.
        getBaseActivity().dismissProgressDlg();

        String name = DeviceManager.getInstance().getCurDeviceName();
        if (!TextUtils.isEmpty(name)) {
            mTvToolbarTitle.setText(name);
        }

        // Offline or not ready: showOfflineView hides the temperature and stops here, so other
        // rows keep their last state.
        if (!device.isOnline() || !device.isReady()) { // 离线或未就绪
            showOfflineView(device);
            return;
        }

        // Rows tied to normal mode get GONE while setting.
        int normal = mIsTempSetting ? View.GONE : View.VISIBLE;
        mTvTemperature.setVisibility(View.VISIBLE);
        mTvTemperatureUnit.setVisibility(View.VISIBLE);
        // While setting, the big number shows the value being chosen and not the device's.
        if (!mIsTempSetting) {
            mTvTemperature.setText(String.valueOf(device.getTemperature()));
        }

        // 运行时长（优先用app服务器的数据）、CO、CH4
        DeviceExtraManager.getInstance().getCurDeviceRunHour(getActivity(), WaterHeaterFragment$$Lambda$5.lambdaFactory$(this));
        // CO and CH4 rows show only on models with the detector.
        mLayCoDensity.setVisibility(device.hasCODetector() ? View.VISIBLE : View.GONE);
        mLayCh4Density.setVisibility(device.hasCH4Detector() ? View.VISIBLE : View.GONE);
        mTvCoDensity.setText(String.valueOf(device.getCODensity()));
        mTvCh4Density.setText(String.valueOf(device.getCH4Density()));
        // Zero-cold-water and GS self-check entries exist only on capable models and are hidden
        // while setting.
        mLayWaterManager.setVisibility(device.hasZeroColdWater() ? normal : View.GONE);
        mLayGsDetection.setVisibility(device.hasGsDetector() ? normal : View.GONE);

        // 50度安全锁和高温预设只在设置界面中显示
        boolean hasLock = device.hasHighTempLock();
        // The lock row shows only in setting mode on models that have the lock.
        boolean isLock = device.isTempLock();
        mImgLock.setVisibility(hasLock && mIsTempSetting ? View.VISIBLE : View.GONE);
        mImgLock.setSelected(isLock);
        mTvLabelLock.setVisibility(hasLock && mIsTempSetting && isLock ? View.VISIBLE : View.GONE);
        mTvLabelNoLock.setVisibility(hasLock && mIsTempSetting && !isLock ? View.VISIBLE : View.GONE);
        // Presets are dimmed to 0.4 while the lock is on; onHighTempClick refuses them then.
        float highAlpha = hasLock && isLock ? 0.4f : 1f;
        mTvTemperature55.setAlpha(highAlpha);
        mTvTemperature60.setAlpha(highAlpha);
        mTvTemperature70.setAlpha(highAlpha);

        // 自检结束时提示
        boolean isSelfChecking = device.isSelfChecking();
        // A change from checking to not checking between two refreshes plays the finish flash
        // once.
        if (mIsSelfChecking && !isSelfChecking) {
            showGsFinishSplash();
        }
        mIsSelfChecking = isSelfChecking;

        // Status text and ring rotation follow the device state; showErrorText may overwrite the
        // text.
        updateRunStatus(device);

        // A fault wins over the off state: the fault text shows and the blur is removed even if
        // the heater is off.
        if (device.hasError()) { // 故障优先于关机的模糊
            showErrorText(device);
            dismissBlur();
        } else {
            hideErrorText();
            if (!device.isSwitchOn()) {
                showBlur();
            } else {
                dismissBlur();
            }
        }
    }

    /**
     * Run-hour callback from DeviceExtraManager; it may come after unbinding, hence the null
     * checks.
     */
    void _lambda$updateCurView$4(Integer runHours) {
        if (mTvRunTime != null && runHours != null) {
            mTvRunTime.setText(String.valueOf(runHours));
        }
    }

    private void updateRunStatus(uWaterHeaterModel device) {
        mTvRunStatus.setTextColor(getResources().getColor(R.color.text_black_dark));
        // Flame icon only while burning.
        mIvRunStatus.setVisibility(device.isFireOpen() ? View.VISIBLE : View.GONE);
        // Text priority: self-check, heating, water flowing, then standby or off.
        if (device.isSelfChecking()) {
            mTvRunStatus.setText("燃气安全自检中");
        } else if (device.isFireOpen()) {
            mTvRunStatus.setText("加热中");
        } else if (device.hasWaterCurrent()) {
            mTvRunStatus.setText("用水中");
        } else {
            mTvRunStatus.setText(device.isSwitchOn() ? "待机中" : "已关机");
        }

        // Ring spins fast while heating and slowly while water flows, and stops otherwise.
        if (device.isFireOpen()) { // 转环：加热快转、用水慢转、其他停止
            mCvTemperature.startFastRotate();
        } else if (device.hasWaterCurrent()) {
            mCvTemperature.startSlowRotate();
        } else {
            mCvTemperature.stopRotate();
        }
    }

    private void showOfflineView(uWaterHeaterModel device) {
        mTvRunStatus.setText(getString(R.string.label_iot_status_offline));
        mTvRunStatus.setTextColor(getResources().getColor(R.color.text_black_dark));
        mIvRunStatus.setVisibility(View.GONE);
        mTvTemperature.setVisibility(View.INVISIBLE);
        mTvTemperatureUnit.setVisibility(View.INVISIBLE);
        // Offline stops the ring at once instead of letting it wind down.
        mCvTemperature.stopRotateImmediate();
        hideErrorText();
    }

    private void showErrorText(uWaterHeaterModel device) {
        // Picks the alarm to show; mCurAlarm stays null when none counts as an error.
        List<uSDKDeviceAlarm> alarmList = device.getAlarmList();
        mCurAlarm = null;
        if (alarmList != null && !alarmList.isEmpty()) {
            // The device's alarm list is sorted in place by alarm message, so the first error
            // alarm in that order is chosen the same way each time.
            Collections.sort(alarmList, WaterHeaterFragment$$Lambda$6.lambdaFactory$());
            for (uSDKDeviceAlarm alarm : alarmList) {
                if (device.isAlarmError(alarm)) {
                    mCurAlarm = alarm;
                    break;
                }
            }
        }
        // An alarm list with no error alarm clears the fault display.
        if (mCurAlarm == null) {
            hideErrorText();
            return;
        }
        String warning = device.getWarningMsg(mCurAlarm);
        // Falls back to a generic fault text when the model gives no warning text.
        mTvErrorDesc.setText(!TextUtils.isEmpty(warning) ? warning : "设备发生故障");
        mTvErrorCode.setText(device.getErrorCode(mCurAlarm));
        // Fault texts stay hidden in setting mode, while the red status and ring still show.
        int visible = mIsTempSetting ? View.GONE : View.VISIBLE;
        mTvErrorDesc.setVisibility(visible);
        mTvErrorCode.setVisibility(visible);
        mTvErrorInfoEnter.setVisibility(visible);
        mTvRunStatus.setText("当前异常");
        mTvRunStatus.setTextColor(getResources().getColor(R.color.red_e94343));
        mCvTemperature.showError();
    }

    /**
     * Orders alarms by message text for showErrorText.
     */
    static int _lambda$showErrorText$5(uSDKDeviceAlarm lhs, uSDKDeviceAlarm rhs) {
        return lhs.getAlarmMessage().compareTo(rhs.getAlarmMessage());
    }

    private void hideErrorText() {
        // Clearing mCurAlarm makes onErrorInfoClick do nothing until a fault is shown again.
        mCurAlarm = null;
        mTvErrorDesc.setVisibility(View.GONE);
        mTvErrorCode.setVisibility(View.GONE);
        mTvErrorInfoEnter.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_error_info_enter)
    void onErrorInfoClick() {
        uWaterHeaterModel device = getCurWaterHeater();
        // Opens the detail page only while a fault is on screen, passing its code and alarm
        // message.
        if (device != null && mCurAlarm != null) {
            Intent intent = new Intent(getActivity(), ErrorInfoActivity.class);
            intent.putExtra(ErrorInfoActivity.EXTRA_ERROR_CODE, device.getErrorCode(mCurAlarm));
            intent.putExtra(ErrorInfoActivity.EXTRA_ALARM_ID, mCurAlarm.getAlarmMessage());
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_zero_water)
    void onZeroWaterClick() {
        // Offline shows the offline dialog instead of opening the page.
        if (checkDeviceValidate(getCurWaterHeater())) {
            startActivity(new Intent(getActivity(), ZeroColdWaterActivity.class));
        }
    }

    //======================================================================================================
    // GS自检
    //======================================================================================================

    void _lambda$onViewCreated$2(Void v) {
        // GS self-check click, at most once per 500 ms through throttleFirst; refused while
        // offline.
        uWaterHeaterModel device = getCurWaterHeater();
        if (!checkDeviceValidate(device)) {
            return;
        }
        // A check already running gets a toast and no second command.
        if (device.isSelfChecking()) {
            ToastUtils.show(getActivity(), "正在自检，请稍候");
            return;
        }
        // The progress dialog stays until the next refresh; the end of the check later plays
        // showGsFinishSplash.
        device.setGsDetection(true);
        device.sendCmd(getActivity());
        getBaseActivity().showProgressDlg("自检启动中");
    }

    private void showGsFinishSplash() {
        ToastUtils.show(getActivity(), "燃气安全自检完成");
        // Alpha 1→0.3→1→0.3→1 over 1500 ms gives two blinks, each leg 375 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f, 0.3f, 1f);
        animator.setDuration(1500);
        animator.addUpdateListener(WaterHeaterFragment$$Lambda$7.lambdaFactory$(this));
        animator.start();
    }

    void _lambda$showGsFinishSplash$6(ValueAnimator animation) {
        // The animation can outlive the view, so the row is checked on every frame.
        if (mLayGsDetection != null) {
            mLayGsDetection.setAlpha((Float) animation.getAnimatedValue());
        }
    }

    //======================================================================================================
    // 温度设置
    //======================================================================================================

    @OnClick(R.id.tv_temperature)
    void onTemperatureClick() {
        // Opens the setting; a second tap while setting does nothing.
        uWaterHeaterModel device = getCurWaterHeater();
        if (mIsTempSetting || !checkDeviceValidate(device)) {
            return;
        }
        // 无安全锁的机型用水时不能调节温度；有安全锁的机型在设置界面中解锁
        if (!device.canSetTemp() && !device.hasHighTempLock()) {
            ToastUtils.show(getActivity(), "正在用水，暂不能调节温度");
            return;
        }
        // Device 30 starts at 35 on the knob; device 60 keeps 60 as the value while the knob rests
        // at 50, so done resends 60 unless changed.
        mTempSettingFake = Math.max(TEMP_MIN, device.getTemperature());
        mTcvTemperature.setCurrentValue(Math.min(TEMP_MAX, mTempSettingFake));
        showTempSetting();
    }

    void _lambda$onViewCreated$0(float value) {
        // Knob values are rounded, 42.6 giving 43.
        if (mIsTempSetting) {
            setTempSettingFake(Math.round(value));
        }
    }

    @OnClick(R.id.img_sub)
    void onTempSubClick() {
        if (!mIsTempSetting) {
            return;
        }
        // From a preset, minus drops into knob range: 60 becomes min(50, 59) = 50.
        if (mTempSettingFake <= TEMP_MIN) {
            ToastUtils.show(getActivity(), "已经是最低温度");
        } else {
            setTempSettingFake(Math.min(TEMP_MAX, mTempSettingFake - 1));
            mTcvTemperature.setCurrentValue(mTempSettingFake);
        }
    }

    @OnClick(R.id.img_add)
    void onTempAddClick() {
        if (!mIsTempSetting) {
            return;
        }
        // Plus stops at 50; higher values come only from presets.
        if (mTempSettingFake >= TEMP_MAX) {
            ToastUtils.show(getActivity(), "已经是最高温度");
        } else {
            setTempSettingFake(mTempSettingFake + 1);
            mTcvTemperature.setCurrentValue(mTempSettingFake);
        }
    }

    @OnClick(R.id.tv_temperature55)
    void onTemp55Click() {
        // Preset buttons share onHighTempClick.
        onHighTempClick(55);
    }

    @OnClick(R.id.tv_temperature60)
    void onTemp60Click() {
        onHighTempClick(60);
    }

    @OnClick(R.id.tv_temperature70)
    void onTemp70Click() {
        onHighTempClick(70);
    }

    private void onHighTempClick(int temp) {
        uWaterHeaterModel device = getCurWaterHeater();
        // Works only in setting mode with a current device.
        if (!mIsTempSetting || device == null) {
            return;
        }
        // With the lock on, presets are refused until it is released.
        if (device.hasHighTempLock() && device.isTempLock()) {
            ToastUtils.show(getActivity(), "请先解除50℃安全锁");
            return;
        }
        setTempSettingFake(temp);
        // Above the knob's range, the knob is parked at its maximum.
        mTcvTemperature.setCurrentValue(TEMP_MAX);
    }

    /**
     * Stores the value, shows it, and marks the matching preset red; values 35..50 leave all three
     * in the normal colour.
     */
    private void setTempSettingFake(int temp) {
        mTempSettingFake = temp;
        mTvTemperature.setText(String.valueOf(temp));
        int selected = getResources().getColor(R.color.red_e94343);
        int normal = getResources().getColor(R.color.primary_color);
        mTvTemperature55.setTextColor(temp == 55 ? selected : normal);
        mTvTemperature60.setTextColor(temp == 60 ? selected : normal);
        mTvTemperature70.setTextColor(temp == 70 ? selected : normal);
    }

    @OnClick(R.id.btn_lock)
    void onTempLockClick() {
        uWaterHeaterModel device = getCurWaterHeater();
        if (checkDeviceValidate(device)) {
            // Toggles the lock on the device and waits for the refresh that closes the dialog.
            device.setTempLock(!device.isTempLock());
            device.sendCmd(getActivity());
            getBaseActivity().showProgressDlg(getString(R.string.loading_dev_cmd));
        }
    }

    @OnClick(R.id.tv_done)
    void onDoneClick() {
        if (!mIsTempSetting) {
            return;
        }
        // Only values above 50, which come from presets, need confirming; others are sent at once.
        if (mTempSettingFake > TEMP_MAX) { // 高温需确认
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dlg_title_notice)
                    .setMessage("出水温度将设为" + mTempSettingFake + "℃，请小心烫伤，确定设置？")
                    .setPositiveButton(R.string.dlg_action_ok, WaterHeaterFragment$$Lambda$4.lambdaFactory$(this))
                    .setNegativeButton(R.string.dlg_action_cancel, null)
                    .show();
            AlertDialogUtils.setDialogWidth(dialog);
        } else {
            doSendTempCmd(mTempSettingFake);
        }
    }

    /**
     * Confirm handler; it sends the value that is current when OK is pressed.
     */
    void _lambda$onDoneClick$3(DialogInterface dialog, int which) {
        doSendTempCmd(mTempSettingFake);
    }

    @OnClick(R.id.ib_toolbar_back)
    void onTempSettingBackClick() {
        // Toolbar back leaves the setting without sending.
        dismissTempSetting();
    }

    private void doSendTempCmd(int temp) {
        // The setting is left first, so the following refresh shows the device temperature again.
        dismissTempSetting();
        uWaterHeaterModel device = getCurWaterHeater();
        if (checkDeviceValidate(device)) {
            device.setTemperature(temp);
            device.sendCmd(getActivity());
            getBaseActivity().showProgressDlg(getString(R.string.loading_dev_cmd));
        }
    }

    private void showTempSetting() {
        // The flag is set before updateModeView and updateCurView, which both read it.
        mIsTempSetting = true;
        setTempSettingFake(mTempSettingFake);
        updateModeView();
        // Fades are staggered: minus and plus at 100 ms, presets at 200, bottom bar at
        // SHOW_DELAY_MAX; each listener makes its view visible after its delay.
        mShowAnimators.clear();
        startShowAnim(mImgSub, 100, new SubButtonAnimatorListener(this));
        startShowAnim(mImgAdd, 100, new AddButtonAnimatorListener(this));
        startShowAnim(mLayHighTemperature, 200, new HighTemperatureAnimatorListener(this));
        startShowAnim(mLlBottomCtrl, SHOW_DELAY_MAX, new WaterHeaterFragment$5(this));
        updateCurView();
    }

    private void startShowAnim(View view, long delay, Animator.AnimatorListener listener) {
        // Alpha is zeroed before the delayed start so the view doesn't flash fully opaque first.
        view.setAlpha(0f);
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300);
        animator.setStartDelay(delay);
        animator.addListener(listener);
        mShowAnimators.add(animator);
        animator.start();
    }

    private void dismissTempSetting() {
        // Calling it outside setting mode does nothing, so callers need not check.
        if (!mIsTempSetting) {
            return;
        }
        mIsTempSetting = false;
        // Cancels fades still running or waiting.
        for (Animator animator : mShowAnimators) {
            animator.cancel();
        }
        mShowAnimators.clear();
        updateModeView();
        // 取消时动画监听仍会延时显示控件，之后再按当前界面更新一次
        new Handler().postDelayed(this::updateModeView, SHOW_DELAY_MAX);
        // Redraws normal-mode rows that updateCurView hid while setting.
        updateCurView();
    }

    /**
     * 按是否在温度设置界面显示或隐藏控件
     */
    private void updateModeView() {
        // No-op when the views are unbound.
        if (mLayRoot == null) {
            return;
        }
        int setting = mIsTempSetting ? View.VISIBLE : View.GONE;
        int normal = mIsTempSetting ? View.GONE : View.VISIBLE;
        mTvTitleTempSetting.setVisibility(setting);
        mIbToolbarBack.setVisibility(setting);
        mTcvTemperature.setVisibility(setting);
        mTvTempLeft.setVisibility(setting);
        mTvTempRight.setVisibility(setting);
        mTvTempUnitLeft.setVisibility(setting);
        mTvTempUnitRight.setVisibility(setting);
        mTvToolbarTitle.setVisibility(normal);
        mLlRunStatus.setVisibility(normal);
        mLayRuntimeDensity.setVisibility(normal);
        // Leaving setting mode hides the setting widgets here; on entry they stay for the fade-in
        // listeners to show.
        if (!mIsTempSetting) {
            mImgSub.setVisibility(View.GONE);
            mImgAdd.setVisibility(View.GONE);
            mLayHighTemperature.setVisibility(View.GONE);
            mLlBottomCtrl.setVisibility(View.GONE);
        }
    }

    //======================================================================================================
    // 开关机
    //======================================================================================================

    void _lambda$onViewCreated$1(Void v) {
        // Power-on click, at most once per 500 ms; the sn is kept so the result event can toast.
        uWaterHeaterModel device = getCurWaterHeater();
        if (checkDeviceValidate(device)) {
            device.switchOn();
            mCmdSwitchOnSn = device.sendCmd(getActivity());
            getBaseActivity().showProgressDlg("开机中");
        }
    }

    private void doSendSwitchOffCmd(uWaterHeaterModel device) {
        // Power-off is confirmed by dialog; only OK sends the command.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("确定关机")
                .setMessage("关机后热水器将不能为您提供热水, 确定要关机?")
                .setPositiveButton(R.string.dlg_action_ok, WaterHeaterFragment$$Lambda$9.lambdaFactory$(this, device))
                .setNegativeButton(R.string.dlg_action_cancel, null)
                .show();
        AlertDialogUtils.setDialogWidth(dialog);
    }

    void _lambda$doSendSwitchOffCmd$8(uWaterHeaterModel device, DialogInterface dialog, int which) {
        // Leaves the setting first, then stores the sn for the result toast.
        dismissTempSetting();
        device.switchOff();
        mCmdSwitchOffSn = device.sendCmd(getActivity());
        getBaseActivity().showProgressDlg("关机中");
    }

    // 空、离线或未就绪时提示并返回false
    private boolean checkDeviceValidate(uWaterHeaterModel device) {
        // A null model, device or activity fails without any message.
        if (device == null || device.getDevice() == null || getBaseActivity() == null) {
            return false;
        }
        // Offline shows the offline view and dialog, then fails.
        if (!device.isOnline() || !device.isReady()) {
            showOfflineView(device);
            getBaseActivity().showErrorDlg(getString(R.string.notice_err_dev_offline_water_heater));
            return false;
        }
        return true;
    }

    //======================================================================================================
    // 关机时的模糊
    //======================================================================================================

    private boolean mBlurIsShown;
    /**
     * Both animators are kept so dismissBlur can cancel them mid-run.
     */
    private ValueAnimator mBlurAnimator;
    private ValueAnimator mBtnPowerAnimator;

    private void showBlur() {
        // 延时500ms后开始执行
        showBlur(500);
    }

    private void showBlur(long delay) {
        // The flag is set at once, so repeated refreshes during the 500 ms queue no second post; a
        // hidden tab gets no blur.
        if (mBlurIsShown || isHidden()) {
            return;
        }
        mBlurIsShown = true;
        new Handler(Looper.getMainLooper()).postDelayed(WaterHeaterFragment$$Lambda$8.lambdaFactory$(this), delay);
    }

    void _lambda$showBlur$7() {
        // Skipped when the views are gone or dismissBlur ran during the delay.
        if (mRlPowerOffOverlay == null || !mBlurIsShown) {
            return;
        }
        // The screenshot is taken before the overlay is shown, so the overlay is not in it.
        Bitmap screenShortcut = cacheCurrentScreen();
        mRlPowerOffOverlay.setVisibility(View.VISIBLE);
        if (screenShortcut != null) {
            // Waits for the blurred bitmap on this thread, then sets it on the overlay.
            Bitmap currentBlur = RxBlurEffective
                    .bestBlur(getActivity(), BitmapUtil.compressBitmap(screenShortcut), 15, 0.1f)
                    .toBlocking()
                    .first();
            mIvBlurOverlay.setImageBitmap(currentBlur);
        }
        mIvBlurOverlay.setAlpha(0f);
        // Rise is 10% of screen height plus 100 dp: on 1920 px, with dp2px giving 300, 192 + 300 =
        // 492 px.
        int height = (int) (DisplayUtil.getDisplayMetrics(getActivity()).heightPixels * 0.1f + DisplayUtil.dp2px(getActivity(), 100));
        mBtnPowerAnimator = ObjectAnimator
                .ofFloat(mBtnPowerOn, "translationY", 0, -height)
                .setDuration(1000);
        mBtnPowerAnimator.start();

        mBlurAnimator = ObjectAnimator.ofFloat(mIvBlurOverlay, "alpha", 0f, 1f);
        mBlurAnimator.setDuration(1000).start();
    }

    private void dismissBlur() {
        // Nothing is done when already dismissed or while hidden; otherwise the flag is cleared
        // before the cancels.
        if (!mBlurIsShown || isHidden()) {
            return;
        }
        mBlurIsShown = false;
        if (mBlurAnimator != null) {
            mBlurAnimator.cancel();
        }
        if (mBtnPowerAnimator != null) {
            mBtnPowerAnimator.cancel();
        }
        // Cancel leaves the button mid-way, so its offset is reset by hand.
        mBtnPowerOn.setTranslationY(0);
        mRlPowerOffOverlay.setVisibility(View.GONE);
    }

    /**
     * 对当前Fragment的视图截图，之后为了blur
     */
    @Nullable
    private Bitmap cacheCurrentScreen() {
        View view = getView();
        // A view without size yields null and the overlay shows without a new blur image.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // Full-size ARGB_8888 copy of the fragment's view, drawn by the view itself.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public interface OnFragmentInteractionListener {
    }
}
