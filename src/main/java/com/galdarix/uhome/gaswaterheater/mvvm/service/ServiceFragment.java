/*
 * Shows a service screen for whichever device DeviceManager reports as current. A water heater
 * gets run-time, CO and CH4 gauges with alarm colouring and a six-entry menu; a gas boiler gets
 * run time, an animated score arc, water pressure and power, with a five-entry menu. updateView
 * chooses the branch from the device's runtime type and runs on resume and whenever the fragment
 * becomes visible again. Between those refreshes, EventBus events from the device SDK patch alarm
 * colours or boiler readings in place. Views exist only between onCreateView and onDestroyView,
 * and mNeedShowAnim together with mProgressAnimator decides when the score animation plays.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.MenuFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.base.DeviceExtraManager;
import com.galdarix.uhome.gaswaterheater.mvvm.base.OperatorManager;
import com.galdarix.uhome.gaswaterheater.mvvm.base.WebActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.DeviceExtraModel;
import com.galdarix.uhome.gaswaterheater.mvvm.service.energy.EnergyActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.service.model.ServiceMenuItem;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.usdk.model.attr.GasBoilerAttr;
import com.galdarix.uhome.gaswaterheater.usdk.model.uGasBoilerModel;
import com.galdarix.uhome.gaswaterheater.usdk.model.uWaterHeaterModel;
import com.galdarix.uhome.gaswaterheater.utils.TypefaceUtils;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.usdk.event.uSDKDevAlarmEvent;
import com.galdarix.uhomex.usdk.event.uSDKDevStatusChangeEvent;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.zhy.android.percent.support.PercentRelativeLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link MenuFragment} subclass.
 * Use the {@link ServiceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ServiceFragment extends MenuFragment {
    private static final String ARG_PARAM1 = "param1";

    @Bind(R.id.lay_progress) RelativeLayout mLayProgress;
    @Bind(R.id.ll_progress_runtime) LinearLayout mLlProgressRuntime;
    @Bind(R.id.ll_progress_co) LinearLayout mLlProgressCo;
    @Bind(R.id.ll_progress_ch4) LinearLayout mLlProgressCh4;

    @Bind(R.id.progress_run_time) ArcProgress progressRunTime;
    @Bind(R.id.progress_co) ArcProgress progressCO;//CO
    @Bind(R.id.progress_ch4) ArcProgress progressCH4;//CH4

    @Bind(R.id.text_progress_co) TextView textProgressCo;
    @Bind(R.id.text_progress_ch4) TextView textProgressCh4;
    @Bind(R.id.text_run_time) TextView textProgressRunTime;
    @Bind(R.id.list_menu) ListView listMenu;

    @Bind(R.id.toolbar) Toolbar mToolbar;//标题
    @Bind(R.id.lay_call) RelativeLayout layCall;//客服电话

    @Bind(R.id.progress_score_gas_boiler) ArcProgress mProgressScoreGasBoiler;

    @Bind(R.id.tv_toolbar_title) TextView mTvToolbarTitle;
    @Bind(R.id.lay_progress_gas_boiler) PercentRelativeLayout mLayProgressGasBoiler;
    @Bind(R.id.lay_progress_water_heater) LinearLayout mLayProgressWaterHeater;
    @Bind(R.id.tv_run_time_gas_boiler) TextView mTvRunTimeGasBoiler;
    @Bind(R.id.tv_score_value) TextView mTvScoreValue;
    @Bind(R.id.rl_score_gas_boiler) PercentRelativeLayout mRlScoreGasBoiler;
    @Bind(R.id.ll_water_press) LinearLayout mLlWaterPress;
    @Bind(R.id.tv_water_press_value) TextView mTvWaterPressValue;
    @Bind(R.id.ll_water_power) LinearLayout mLlWaterPower;
    @Bind(R.id.tv_power_value) TextView mTvPowerValue;

    /**
     * Set true by onResume, onHiddenChanged and a click on the score arc, and cleared by
     * startProgressAnim when a run starts, so each of those triggers plays the animation at most
     * once.
     */
    private boolean mNeedShowAnim;
    /**
     * The running or most recent score animation; null before the first run and after
     * stopProgressAnim.
     */
    private ValueAnimator mProgressAnimator;
    /**
     * Last score read from the device extra info. It is the animation's end value, so a later
     * click can replay it without fetching again.
     */
    private int mScore;
    public static final String TAG = "ServiceFragment";


    /**
     * Creates a new instance of this fragment; the parameters are not used.
     *
     * @return A new instance of fragment ServiceFragment.
     */
    public static ServiceFragment newInstance(String param1, String param2) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        // The arguments Bundle is attached empty.
        fragment.setArguments(args);
        return fragment;
    }

    public ServiceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_service, container, false);
        // Binding must come before the menu setup and the click listener below, since both use
        // fields that stay null until the binder fills them.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the onEventMainThread handlers,
        // which EventBus runs on the main thread, only fire while the views exist.
        EventBus.getDefault().register(this);
        // The water-heater menu is the default until updateView finds that the device is a gas
        // boiler.
        initMenuDataWaterHeater();
        layCall.setOnClickListener(v -> OperatorManager.getInstance().showPhoneCallDialog(getActivity()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animator is stopped before unbinding because cancelling it still fires
        // onAnimationEnd, which writes to the score views. Once unbind runs, those fields are
        // null.
        stopProgressAnim();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TypefaceUtils.setDinProTypeface(mTvRunTimeGasBoiler, mTvScoreValue, mTvWaterPressValue, mTvPowerValue);
        // Pairs with the default menu built in onCreateView, so positions 0 to 5 match the six
        // water-heater entries.
        setWaterHeaterListener();//默认是热水器
    }

    @Override
    public void onResume() {
        super.onResume();
        mNeedShowAnim = true;
        // The Handler is created on the main thread, so updateView runs there half a second later,
        // with the score animation requested, if the views are still bound by then.
        new Handler().postDelayed(() -> {
            // mLayProgressWaterHeater serves as the bound-views check: it becomes null if
            // onDestroyView runs within the half-second delay.
            if (mLayProgressWaterHeater != null && getActivity() != null) {
                updateView(true);
            }
        }, 500);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible refreshes. Hiding the fragment does nothing, and any running
        // animation keeps going.
        if (!hidden) {
            mNeedShowAnim = true;
            updateView(true);
        }
    }

    @OnClick(R.id.progress_score_gas_boiler)
    public void onProgressScoreClick() {
        // Re-arms the flag so the click replays the animation from 0 to the stored score.
        // startProgressAnim still ignores the click while an earlier run is in progress.
        mNeedShowAnim = true;
        startProgressAnim();
    }

    /* ============================== event to main thread ================================================ */

    public void onEventMainThread(uSDKDevAlarmEvent event) {
        // Refreshes only when the event holds a non-empty alarm list under the current device's
        // MAC. Alarms for other devices, or a missing current device, are ignored.
        uDeviceModel curDevice = DeviceManager.getInstance().getCurDevice();
        List<uSDKDeviceAlarm> list = null;
        if (null != curDevice) {
            list = event.getAlarmMap().get(curDevice.getMac());
        }
        if (list != null && !list.isEmpty()) {
            updateAlarmView();
        }
    }

    public void onEventMainThread(uSDKDevStatusChangeEvent event) {
        // Only the current device's entry in the status map is used, and an event without that
        // entry changes nothing.
        uDeviceModel curDevice = DeviceManager.getInstance().getCurDevice();
        Map<String, uSDKDeviceAttribute> map = null;
        if (null != curDevice) {
            map = event.getStatusMap().get(curDevice.getMac());
        }
        if (map != null) {
            updateChangeCurView(curDevice, map);
        }
    }

    /* ============================== base fragment ========================= */

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /* ============================== private ========================= */
    private void updateView() {
        updateView(false);
    }

    @SuppressWarnings("unchecked")
    private void updateView(boolean needRefresh) {
        // Returns without touching any view when no device is current. A device that is neither of
        // the two checked types also leaves the screen as it was.
        uDeviceModel curDevice = DeviceManager.getInstance().getCurDevice();
        if (curDevice == null) {
            return;
        }
        if (curDevice instanceof uWaterHeaterModel) {//热水器
            uWaterHeaterModel waterHeaterModel = (uWaterHeaterModel) curDevice;
            //初始化
            mLayProgressWaterHeater.setVisibility(View.VISIBLE);
            mLayProgressGasBoiler.setVisibility(View.GONE);
            // The menu and its listener are rebuilt on every refresh, so the list positions and
            // click handling always match the device type shown.
            initMenuDataWaterHeater();

            setWaterHeaterListener();
            //获取热水器参数
            DeviceExtraManager.getInstance().getCurDeviceRunHour(getActivity(), o -> {
                Integer runTime = (Integer) o;
                if (progressRunTime != null) {
                    // Raises the arc's maximum in steps of 1000 until the run time is below three
                    // fifths of it, which keeps the gauge under 60% full. For example, with a
                    // maximum of 1000 and 1500 hours: the limit 600 gives 2000, the limit 1200
                    // gives 3000, and 1500 is below 1800, so the loop stops. The maximum is never
                    // lowered, so it keeps its largest value across refreshes.
                    while (runTime >= (int) (progressRunTime.getMax() * 3 / 5.0)) {
                        progressRunTime.setMax(progressRunTime.getMax() + 1000);
                    }
                    progressRunTime.setProgress(getProgress(runTime));
                    progressRunTime.setProgressText(runTime + "h");
                }
            });
            final int coDensity = waterHeaterModel.getCODensity();
            final int ch4Density = waterHeaterModel.getCH4Density();

            // Each gauge row is hidden when the device lacks that detector, but both gauges still
            // get their progress set below.
            if (waterHeaterModel.hasCODetector()) {//有CO探测模块
                mLlProgressCo.setVisibility(View.VISIBLE);
            } else {//无CO
                mLlProgressCo.setVisibility(View.GONE);
            }

            if (waterHeaterModel.hasCH4Detector()) {//有CH4探测模块
                mLlProgressCh4.setVisibility(View.VISIBLE);
            } else {//无CH4
                mLlProgressCh4.setVisibility(View.GONE);
            }

            progressCO.setProgress(getProgress(coDensity));
            progressCH4.setProgress(getProgress(ch4Density));

            // Alarm colouring runs after the progress values are set, so a sensor error can reset
            // that gauge to 0.
            updateAlarmView(waterHeaterModel);

        } else if (curDevice instanceof uGasBoilerModel) {//壁挂炉
            uGasBoilerModel gasBoilerModel = (uGasBoilerModel) curDevice;
            //初始化
            mLayProgressWaterHeater.setVisibility(View.GONE);
            mLayProgressGasBoiler.setVisibility(View.VISIBLE);
            initMenuDataGasBoiler();
            setGasBoilerListener();
            //获取壁挂炉参数
            DeviceExtraManager.getInstance().getCurDeviceRunHour(getActivity(), o -> {
                Integer runTime = (Integer) o;
                if (mTvRunTimeGasBoiler != null) {
                    mTvRunTimeGasBoiler.setText(String.valueOf(runTime));
                }
            });

            // The score arrives in a separate callback. mScore is stored first, so the direct
            // path, the animation and later clicks all use the new value. needRefresh chooses
            // between animating from 0 and setting the value at once.
            DeviceExtraManager.getInstance().getExtraDevInfo(getActivity(), curDevice.getMac(), o -> {
                DeviceExtraModel deviceExtra = (DeviceExtraModel) o;
                if (mTvScoreValue != null) {
                    // Cast to int because the arc and the text both take whole numbers.
                    mScore = (int) deviceExtra.getScore();
                    if (needRefresh) {
                        startProgressAnim();
                    } else {
                        mProgressScoreGasBoiler.setProgress(mScore);
                        mTvScoreValue.setText(String.valueOf(mScore));
                    }
                }
            });

            final float waterPressure = gasBoilerModel.getWaterPressure();
            final int runPower = gasBoilerModel.getRunPower();

            mTvPowerValue.setText(String.valueOf(runPower));
            // %.1f shows one decimal place, so 2.04 becomes "2.0". The decimal separator follows
            // the device's default locale.
            mTvWaterPressValue.setText(String.format("%.1f", waterPressure));
        }
    }

    /**
     * Event-path wrapper. It re-reads the current device because the alarm event does not carry a
     * model, and it does nothing unless that device is a water heater.
     */
    private void updateAlarmView() {
        uDeviceModel curDevice = DeviceManager.getInstance().getCurDevice();
        if (curDevice != null && curDevice instanceof uWaterHeaterModel) {
            uWaterHeaterModel waterHeaterModel = (uWaterHeaterModel) curDevice;
            updateAlarmView(waterHeaterModel);
        }
    }

    /**
     * Warning state is applied first and picks the label and colours for each gauge. Error state
     * follows, so its gray text and zeroed progress override a warning, while the label and arc
     * stroke colour from the warning step remain. Colours are read through getActivity(), so the
     * fragment must be attached.
     */
    private void updateAlarmView(uWaterHeaterModel waterHeaterModel) {
        boolean hasCOError = waterHeaterModel.hasCOError();
        boolean hasCH4Error = waterHeaterModel.hasCH4Error();
        boolean hasCOWarning = waterHeaterModel.hasCOWarning();
        boolean hasCH4Warning = waterHeaterModel.hasCH4Warning();
        int warningRedColor = getActivity().getResources().getColor(R.color.red_dark);
        int errorGrayColor = getActivity().getResources().getColor(R.color.gray_b1);
        int normalBlackColor = getActivity().getResources().getColor(R.color.rgb_2a2a2a);
        int normalBlueColor = getActivity().getResources().getColor(R.color.rgb_005aaa);
        int normalTextColor = getActivity().getResources().getColor(R.color.black_4b);

        // 危险 marks danger and 安全 marks safe on the gauge label.
        if (hasCOWarning) { //CO危险
            progressCO.setProgressText("危险");
            progressCO.setFinishedStrokeColor(warningRedColor);
            progressCO.setTextColor(warningRedColor);
            textProgressCo.setTextColor(warningRedColor);
        } else {
            progressCO.setProgressText("安全");
            progressCO.setFinishedStrokeColor(normalBlueColor);
            progressCO.setTextColor(normalBlackColor);
            textProgressCo.setTextColor(normalTextColor);
        }

        if (hasCH4Warning) { //CH4危险
            progressCH4.setProgressText("危险");
            progressCH4.setTextColor(warningRedColor);
            progressCH4.setFinishedStrokeColor(warningRedColor);
            textProgressCh4.setTextColor(warningRedColor);
        } else {
            progressCH4.setProgressText("安全");
            progressCH4.setFinishedStrokeColor(normalBlueColor);
            progressCH4.setTextColor(normalTextColor);
            textProgressCh4.setTextColor(normalTextColor);
        }

        if (hasCOError) { //CO故障
            progressCO.setTextColor(errorGrayColor);
            progressCO.setProgress(getProgress(0));
            textProgressCo.setTextColor(errorGrayColor);
        }

        if (hasCH4Error) { //CH4故障
            progressCH4.setTextColor(errorGrayColor);
            progressCH4.setProgress(getProgress(0));
            textProgressCh4.setTextColor(errorGrayColor);
        }
    }

    private void startProgressAnim() {
        // Returns early while a run is in progress, or when no trigger has re-armed mNeedShowAnim,
        // so repeated refreshes and clicks never restart a run midway.
        if ((mProgressAnimator != null && mProgressAnimator.isRunning()) || !mNeedShowAnim) {
            return;
        }
        mNeedShowAnim = false;
        // Animates an integer from 0 to mScore over one second. If mScore is 0, the arc stays at
        // 0.
        mProgressAnimator = ValueAnimator.ofInt(0, mScore);
        mProgressAnimator.setDuration(1000);
        mProgressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mProgressAnimator.addUpdateListener(animation -> {
            mProgressScoreGasBoiler.setProgress((int) animation.getAnimatedValue());
            mTvScoreValue.setText(String.valueOf(animation.getAnimatedValue()));
        });
        // The end listener writes the exact final score. It also fires after cancel, so a
        // cancelled run still shows the full value.
        mProgressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressScoreGasBoiler.setProgress(mScore);
                mTvScoreValue.setText(String.valueOf(mScore));
            }
        });
        mProgressAnimator.start();
    }

    private void stopProgressAnim() {
        if (mProgressAnimator != null && mProgressAnimator.isRunning()) {
            mProgressAnimator.cancel();
        }
        // Dropping the reference means the next startProgressAnim sees no run in progress.
        mProgressAnimator = null;
    }

    /**
     * For a gas boiler, each reading is updated only when the map holds that attribute, so a
     * partial status change leaves the other value as it was. Water-heater status changes are not
     * redrawn here.
     */
    private void updateChangeCurView(uDeviceModel curDevice, Map<String, uSDKDeviceAttribute> statusMap) {
        if (curDevice == null) {
            return;
        }

        if (curDevice instanceof uGasBoilerModel) {//壁挂炉
            GasBoilerAttr model = new GasBoilerAttr(statusMap);
            if (model.getRunPowerInteger() != null) {
                mTvPowerValue.setText(String.valueOf(model.getRunPower()));
            }
            if (model.getWaterPressureFloat() != null) {
                mTvWaterPressValue.setText(String.format("%.1f", model.getWaterPressure()));
            }
        }
    }

    private int getProgress(int val) {
        if (val == 0) {
            return 0;
        }

        return val;
    }


    /* ============================== protected ========================= */

    // 设置菜单监听
    protected void setWaterHeaterListener() {
        // Positions follow the order in initMenuDataWaterHeater: details, energy, shop, feedback,
        // repair, forum. Reordering either one needs the same change in the other. A fresh Intent
        // is made on every click, and positions past the last case do nothing.
        listMenu.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            switch (position) {
                case 0 : //产品说明
                    intent.setClass(getActivity(), DeviceInfoActivity.class);
                    startActivity(intent);
                    break;
                case 1 : //能耗
                    intent.setClass(getActivity(), EnergyActivity.class);
                    startActivity(intent);
                    break;
                case 2 : //商城
                    intent.setClass(getActivity(), WebActivity.class);
                    // The web screen receives its title and page address as the extras "title" and
                    // "mUrl".
                    intent.putExtra("title", getString(R.string.title_service_ebiz));
                    intent.putExtra("mUrl", "http://m.shop.example/");
                    startActivity(intent);
                    break;
                case 3 : //意见反馈
                    intent.setClass(getActivity(), FeedBackActivity.class);
                    startActivity(intent);
                    break;
                case 4 : //维修
                    // Repair opens nothing; the click only shows a notice.
                    ToastUtils.show(getActivity(), getString(R.string.notice_unsupport));
                    break;
                case 5 : //论坛
                    intent.setClass(getActivity(), WebActivity.class);
                    intent.putExtra("title", getString(R.string.title_service_bbs));
                    intent.putExtra("mUrl", "http://m.forum.example/bbs/");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });
    }

    protected void setGasBoilerListener() {
        // Same menu as the water heater without the energy entry, so every later position is one
        // lower. It must stay in step with initMenuDataGasBoiler.
        listMenu.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            switch (position) {
                case 0 : //产品说明
                    intent.setClass(getActivity(), DeviceInfoActivity.class);
                    startActivity(intent);
                    break;
                case 1 : //商城
                    intent.setClass(getActivity(), WebActivity.class);
                    intent.putExtra("title", getString(R.string.title_service_ebiz));
                    intent.putExtra("mUrl", "http://m.shop.example/");
                    startActivity(intent);
                    break;
                case 2 : //意见反馈
                    intent.setClass(getActivity(), FeedBackActivity.class);
                    startActivity(intent);
                    break;
                case 3 : //维修
                    ToastUtils.show(getActivity(), getString(R.string.notice_unsupport));
                    break;
                case 4 : //论坛
                    intent.setClass(getActivity(), WebActivity.class);
                    intent.putExtra("title", getString(R.string.title_service_bbs));
                    intent.putExtra("mUrl", "http://m.forum.example/bbs/");
                    startActivity(intent);
                    break;
                default:break;
            }
        });
    }

    /**
     * Builds one item per image and label at the same index. The loop runs over the image array
     * and reads the label at each index, so both arrays must stay the same length. Each call
     * replaces the list's adapter with a new one.
     */
    protected void initMenuDataWaterHeater() {
        List<ServiceMenuItem> data = new ArrayList<>();
        int[] menuImgArray = {R.drawable.icon_detail_nor, R.drawable.icon_energy_nor, R.drawable.icon_haier_shop, R.drawable.icon_advice_nor, R.drawable.icon_warranty_nor, R.drawable.shuiyouhui_icon};
        String[] menuTextArray = {getString(R.string.text_service_menu_1), getString(R.string.text_service_menu_2), getString(R.string.text_service_menu_3), getString(R.string.text_service_menu_4), getString(R.string.text_service_menu_5), getString(R.string.text_service_menu_6)};
        for (int i = 0; i < menuImgArray.length; i++) {
            ServiceMenuItem item = new ServiceMenuItem();
            item.setImgId(menuImgArray[i]);
            item.setTextItem(menuTextArray[i]);
            data.add(item);
        }
        ServiceMenuListAdapter adapter = new ServiceMenuListAdapter(getActivity(), data);
        listMenu.setAdapter(adapter);
    }

    /**
     * Same construction as the water-heater menu but without the energy item, giving five entries
     * whose order matches the positions in setGasBoilerListener.
     */
    protected void initMenuDataGasBoiler() {
        List<ServiceMenuItem> data = new ArrayList<>();
        int[] menuImgArray = {R.drawable.icon_detail_nor, R.drawable.icon_haier_shop, R.drawable.icon_advice_nor, R.drawable.icon_warranty_nor, R.drawable.shuiyouhui_icon};
        String[] menuTextArray = {getString(R.string.text_service_menu_1), getString(R.string.text_service_menu_3), getString(R.string.text_service_menu_4), getString(R.string.text_service_menu_5), getString(R.string.text_service_menu_6)};
        for (int i = 0; i < menuImgArray.length; i++) {
            ServiceMenuItem item = new ServiceMenuItem();
            item.setImgId(menuImgArray[i]);
            item.setTextItem(menuTextArray[i]);
            data.add(item);
        }
        ServiceMenuListAdapter adapter = new ServiceMenuListAdapter(getActivity(), data);
        listMenu.setAdapter(adapter);
    }

}
