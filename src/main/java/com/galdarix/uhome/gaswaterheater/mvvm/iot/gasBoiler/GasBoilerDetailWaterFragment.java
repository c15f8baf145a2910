/*
 * Drives the hot-water page of a gas boiler: it shows the water or tank temperature and the
 * heating state, and, for boilers with a water tank, a heat-now feature with its own target
 * temperature. Device updates arrive through the overridden update methods, which refresh views,
 * keep mIsOrderHeaterRunning in step and post HeaterNowStatusChangeEvent and
 * OrderTempStatusChangeEvent on the EventBus; button taps come back as HeaterNowClickEvent and
 * OrderTempClickEvent. Choosing a heat-now temperature fades the order views out and a slider in,
 * and a 4-second OrderTempTimer, restarted on each slider move, swaps them back and may send the
 * command. Every sendCmd call stores its sequence number so results can be matched to requests, as
 * handleMoreCmdResult does for the heat-now commands.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.HeaterNowClickEvent;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.HeaterNowStatusChangeEvent;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.IsHeaterNowEvent;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.OrderTempClickEvent;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.OrderTempStatusChangeEvent;
import com.galdarix.uhome.gaswaterheater.ui.utils.AlertDialogUtils;
import com.galdarix.uhome.gaswaterheater.ui.widget.TemperatureControlLineView;
import com.galdarix.uhome.gaswaterheater.usdk.model.attr.GasBoilerAttr;
import com.galdarix.uhome.gaswaterheater.usdk.model.uGasBoilerModel;
import com.galdarix.uhome.gaswaterheater.utils.TypefaceUtils;

import de.greenrobot.event.EventBus;

public class GasBoilerDetailWaterFragment extends GasBoilerDetailBaseFragment {

    @Bind(R.id.tv_heating_stat)
    TextView mTvHeatingStat;
    @Bind(R.id.tv_no_water_tank)
    TextView mTvNoWaterTank;
    @Bind(R.id.tv_order_temp_setting)
    TextView mTvOrderTempSetting;
    @Bind(R.id.tv_order_temp_unit)
    TextView mTvOrderTempUnit;

    @Bind(R.id.tcv_order_temp)
    TemperatureControlLineView mTcvOrderTemp;

    @Bind(R.id.tv_teaching)
    TextView tvTeaching;

    @Bind(R.id.left_temp)
    TextView leftTemp;

    @Bind(R.id.right_temp)
    TextView rightTemp;

    /**
     * Sequence numbers of the last heat-now open and close commands; they stay -1 until such a
     * command is sent, so handleMoreCmdResult matches nothing before that.
     */
    private int mHeatNowOpenSn = -1;
    private int mHeatNowCloseSn = -1;

    /**
     * Set when the user moves the slider; while it is set and heat-now is not running,
     * notifyFinishHeating leaves the chosen temperature on screen instead of overwriting it with
     * the device's value. It is cleared only when the timer sends the new temperature to a running
     * heat-now.
     */
    private boolean mHasControlHeaterNow;
    /**
     * Local view of whether heat-now is running: seeded from the device on the first update, then
     * set by this fragment's own commands and dialogs rather than re-read on every update.
     */
    private boolean mIsOrderHeaterRunning;
    /**
     * True from the moment the order views start fading out until they have faded back in, so a
     * second OrderTempClickEvent during the swap is ignored.
     */
    private boolean mIsOrderTempSetting;


    /**
     * Temperature used by the next heat-now open command; it is 0 until the slider or
     * updateHeaterNowView sets it.
     */
    private int mOrderTempCmd;
    private OrderTempTimer mOrderTempTimer;
    public static final String TAG_WATER = "热水";
    /**
     * Cleared in notifyFinishHeating, and only for boilers with a water tank.
     */
    private boolean mIsFirst = true;
    /**
     * isQuery and hasNewStatus pace the status query for temperature-control models: isQuery is
     * true while a query is scheduled or not yet handled, and hasNewStatus is set once the query
     * has been sent.
     */
    private boolean hasNewStatus;
    private boolean isQuery;

    /**
     * Boiler from the latest updateTempView call, passed to notifyFinishHeating once a status
     * query has been sent.
     */
    private uGasBoilerModel curGasBoiler;
    /**
     * Keeps a second heating-finished dialog from stacking on the first; it is reset only by that
     * dialog's button.
     */
    private boolean mHasShowDialog;
    private Handler handler = new Handler();




    public static GasBoilerDetailWaterFragment newInstance() {
        GasBoilerDetailWaterFragment fragment = new GasBoilerDetailWaterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gas_boiler_water, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer and removing queued callbacks keeps onFinish and the delayed status
        // query from touching views that are about to be unbound; isQuery is reset so the next
        // view schedules its own query.
        stopTempTimer();
        handler.removeCallbacksAndMessages(null);
        isQuery = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TypefaceUtils.setDinProTypeface(mTvOrderTempSetting);

        mTcvOrderTemp.setHasAngle(false);
        // The slider runs from 35 up to 70 with a water tank, or up to 60 without one, as given by
        // the two getters below.
        mTcvOrderTemp.setValues(getTempSettingMin(), getTempSettingMax());
        if (getCurGasBoiler() != null) {
            mTcvOrderTemp.setCurrentValue(getCurGasBoiler().getHeatingNowTemp());
        }

        // Each move restarts the 4-second timer, so nothing is sent until the slider has been
        // still for 4 seconds; the value is truncated to an int, so 52.8 becomes 52.
        mTcvOrderTemp.setOnValueChangedListener(value -> {
            mHasControlHeaterNow = true;
            mTvOrderTempSetting.setText(String.valueOf((int)value));
            mOrderTempCmd = (int)value;
            startTempTimer();
        });
    }

    @Override
    protected void handleMoreCmdResult(int cmdSn) {
        // Only the heat-now commands are matched here; a sequence number matching neither is left
        // alone.
        if (cmdSn == mHeatNowOpenSn) {
            handleCmdSuccess( "立即加热设置成功");
        } else if (cmdSn == mHeatNowCloseSn) {
            handleCmdSuccess( "取消立即加热成功");
        }
    }

    @Override
    public void onPowerClick() {
        uGasBoilerModel curGasBoiler = getCurGasBoiler();
        if (curGasBoiler == null || !checkDeviceValidate(curGasBoiler, false)) {
            return;
        }
        // With water on and heating off, turning water off would power the whole boiler down, so
        // that case confirms and sends switchOff; with heating on it confirms and sends waterOff;
        // turning water on needs no confirmation.
        if (curGasBoiler.isWaterOn()) {
            if(!curGasBoiler.isHeaterOn()) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("确定关机")
                        .setMessage("因采暖功能已关闭, 再关闭热水即为关机, 确定要关机?")
                        .setPositiveButton(R.string.dlg_action_ok, (dialog1, which) -> {
                            curGasBoiler.switchOff();
                            mCmdSwitchOffSn = curGasBoiler.sendCmd(getActivity());
                            getBaseActivity().showProgressDlg("关机中");
                        })
                        .setNegativeButton(R.string.dlg_action_cancel, null)
                        .show();
                AlertDialogUtils.setDialogWidth(dialog);
            } else {
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("确定关闭热水")
                        .setMessage("关闭热水后, 机器将不能为您提供热水")
                        .setPositiveButton(R.string.dlg_action_ok, (dialog1, which) -> {
                            curGasBoiler.waterOff();
                            mCmdWaterSwitchOffSn = curGasBoiler.sendCmd(getActivity());
                            getBaseActivity().showProgressDlg("关机热水中");
                        })
                        .setNegativeButton(R.string.dlg_action_cancel, null)
                        .show();
                AlertDialogUtils.setDialogWidth(dialog);
            }

        } else {
            curGasBoiler.waterOn();
            mCmdWaterSwitchOnSn = curGasBoiler.sendCmd(getActivity());
            getBaseActivity().showProgressDlg("开启热水中");
        }
    }

    public void onEventMainThread(HeaterNowClickEvent event) {
        uGasBoilerModel curGasBoiler = getCurGasBoiler();
        if (curGasBoiler == null) {
            return;
        }
        // Toggles on the device's own flag: a running heat-now is cancelled after confirmation,
        // otherwise it is opened at once at mOrderTempCmd. mIsOrderHeaterRunning changes
        // immediately, before any command result arrives.
        if (curGasBoiler.isOrderHeaterRunning()) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("确定取消立即加热?")
                    .setMessage("取消后将不能为您提供即需热水")
                    .setPositiveButton(R.string.dlg_action_ok, (dialog1, which) -> {
                        curGasBoiler.heatingNowClose();
                        mHeatNowCloseSn = curGasBoiler.sendCmd(getActivity());
                        getBaseActivity().showProgressDlg("取消中");
                        mIsOrderHeaterRunning = false;
                    })
                    .setNegativeButton(R.string.dlg_action_cancel, null)
                    .show();
            AlertDialogUtils.setDialogWidth(dialog);
        } else {
            curGasBoiler.heatingNowOpen(mOrderTempCmd);
            mHeatNowOpenSn = curGasBoiler.sendCmd(getActivity());
            getBaseActivity().showProgressDlg("设置中");
            mIsOrderHeaterRunning = true;
        }
    }


    public void onEventMainThread(IsHeaterNowEvent event) {

    }

    public void onEventMainThread(OrderTempClickEvent event) {
        // Starts the swap only when not already editing; the timer begins at once, so the slider
        // closes after 4 seconds even if it is never touched.
        if (!mIsOrderTempSetting) {
            hideOrderView();
            startTempTimer();
        }
    }

    /**
     * The setting views start fading in only after the order views have faded out.
     */
    private void hideOrderView() {
        mIsOrderTempSetting = true;
        hideWithAnim(animation -> {
            showTempSettingView();
        }, mVpOrder, mBtnPower, mBtnOrder, mTvWeekDay, mIndicatorWeekDay);
    }

    private void showOrderView() {
        showWithAnim(animation -> {
            mIsOrderTempSetting = false;
        }, mVpOrder, mBtnPower, mBtnOrder, mTvWeekDay, mIndicatorWeekDay);
    }

    private void showTempSettingView() {
        showWithAnim(animation -> {
        } , mTvOrderTempSetting, mTvOrderTempUnit, mTcvOrderTemp,tvTeaching,leftTemp,rightTemp);
    }

    /**
     * Chained so the order views start fading in only after the setting views have faded out.
     */
    private void hideTempSettingView() {
        hideWithAnim(animation -> showOrderView(), mTvOrderTempSetting, mTvOrderTempUnit, mTcvOrderTemp,tvTeaching,leftTemp,rightTemp);
    }

    /**
     * Fades each view from fully opaque to transparent over 500 ms and then sets it to GONE. The
     * listener fires once per view as that view's fade ends, not once per call, so with five views
     * it runs five times.
     */
    private void hideWithAnim(OnAnimationEndListener listener, View... views) {
        for (View view : views) {
            view.setAlpha(1f);
            view.animate().alpha(0f)
                    .setDuration(500)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.GONE);

                            if (listener != null) {
                                listener.onAnimationEnd(animation);
                            }
                        }
                    }).start();
        }
    }

    /**
     * Makes each view VISIBLE at zero alpha and fades it in over 500 ms; as in hideWithAnim, the
     * listener runs once for each view.
     */
    private void showWithAnim(OnAnimationEndListener listener, View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.animate().alpha(1f)
                    .setDuration(500)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (listener != null) {
                                listener.onAnimationEnd(animation);
                            }
                        }
                    }).start();
        }
    }

    interface OnAnimationEndListener {
        void onAnimationEnd(Animator animation);
    }

    private void startTempTimer() {
        stopTempTimer();
        mOrderTempTimer = new OrderTempTimer();
        mOrderTempTimer.start();
    }

    private void stopTempTimer() {
        if (mOrderTempTimer != null) {
            mOrderTempTimer.cancel();
            mOrderTempTimer = null;
        }
    }

    /**
     * True during the 4-second editing window, meaning a timer exists and has not finished; device
     * updates check this so they do not overwrite the value being chosen.
     */
    private boolean isHeatNowTempSetting() {
        return mOrderTempTimer != null && !mOrderTempTimer.isStop;
    }

    private class OrderTempTimer extends CountDownTimer {

        boolean isStop = false;

        OrderTempTimer() {
            // Runs for 4 seconds with a tick each second; the ticks only keep isStop false.
            super(DateUtils.SECOND_IN_MILLIS * 4, DateUtils.SECOND_IN_MILLIS);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isStop = false;
        }

        @Override
        public void onFinish() {
            // isStop is set after the views start hiding but before updateHeaterNowView, so that
            // call sees the window as closed and updates the slider and label.
            hideTempSettingView();
            isStop = true;

            if (mHasControlHeaterNow) {
                uGasBoilerModel curGasBoiler = getCurGasBoiler();
                if (curGasBoiler != null) {
                    // If heat-now is not running, the chosen value is only shown and kept for the
                    // next open; if it is running, the new temperature is sent right away.
                    if (!curGasBoiler.isOrderHeaterRunning()) {
                        updateHeaterNowView(mOrderTempCmd);
                    } else {
                        mHasControlHeaterNow = false;
                        curGasBoiler.heatingNowOpen(mOrderTempCmd);
                        mHeatNowOpenSn = curGasBoiler.sendCmd(getActivity());
                        getBaseActivity().showProgressDlg("设置中");
                    }
                }
            }
        }
    }

    @Override
    protected void doSendTempCmd(int tempSetting) {
        uGasBoilerModel gasBoiler = getCurGasBoiler();
        if (gasBoiler == null || !checkDeviceValidate(gasBoiler, false)) {
            return;
        }

        // Boilers with a tank take the setting as the tank temperature, others as the water
        // temperature; getCurTempSetting reads the value back with the same split.
        if (gasBoiler.hasWaterTank()) {
            gasBoiler.setTankTemperature(tempSetting);
        } else {
            gasBoiler.setWaterTemperature(tempSetting);
        }
        mCmdTempSettingSn = gasBoiler.sendCmd(getActivity());
        getBaseActivity().showProgressDlg("设置温度中");
    }

    @Override
    protected int getTempSettingMax() {
        return isCurHasWaterTank() ? 70 : 60;
    }

    @Override
    protected int getTempSettingMin() {
        return 35;
    }

    @Override
    protected int getCurTempSetting() {
        uGasBoilerModel gasBoiler = getCurGasBoiler();
        return  gasBoiler != null ? (gasBoiler.hasWaterTank() ? gasBoiler.getTankTempSetting() : gasBoiler.getWaterTempSetting()) : 0;
    }

    /**
     * Without a water tank the temperature is always set directly; with one, the base class
     * decides.
     */
    @Override
    protected boolean shouldTempSettingDirectly() {
        return !isCurHasWaterTank() || super.shouldTempSettingDirectly();
    }

    @Override
    protected void updateCurView() {
        super.updateCurView();

        // Skipped while mVpOrder is null, as after the views are unbound. With a tank the order
        // controls show and the no-tank notice hides; without one it is the reverse.
        if (mVpOrder != null) {
            if (isCurHasWaterTank()) {
                mVpOrder.setVisibility(View.VISIBLE);
                mIndicatorWeekDay.setVisibility(View.VISIBLE);
                mTvWeekDay.setVisibility(View.VISIBLE);
                mBtnOrder.setVisibility(View.VISIBLE);
                mTvNoWaterTank.setVisibility(View.GONE);
            } else {
                mVpOrder.setVisibility(View.GONE);
                mIndicatorWeekDay.setVisibility(View.GONE);
                mTvWeekDay.setVisibility(View.GONE);
                mBtnOrder.setVisibility(View.GONE);
                mTvNoWaterTank.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isCurHasWaterTank() {
        return getCurGasBoiler() != null && getCurGasBoiler().hasWaterTank();
    }

    @Override
    protected void updateSwitchOnView(uGasBoilerModel curGasBoiler) {
        super.updateSwitchOnView(curGasBoiler);

        // A temperature-control model keeps the label visible while water is on, because
        // updateTempView uses it for its own text.
        if (!curGasBoiler.isWaterOn()) {
            mTvOffline.setVisibility(View.VISIBLE);
            mTvOffline.setText("已关闭热水功能");
        } else if(!isTempControl()){
            mTvOffline.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateTempView(uGasBoilerModel curGasBoiler) {
        this.curGasBoiler = curGasBoiler;
        // The temperature and heat-now controls count as enabled only when the boiler is on and
        // its water function is on.
        boolean enable = curGasBoiler.isSwitchOn() && curGasBoiler.isWaterOn();
        boolean temperatureControl = isTempControl();
        if (temperatureControl) {
            if (enable) {
                mTvOffline.setText("温控器机型");
                mTvOffline.setVisibility(View.VISIBLE);
            }
        } else {
            if (enable) {
                mTvTemperature.setVisibility(View.VISIBLE);
                mTvTemperatureUnit.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the layout space, so surrounding views do not shift.
                mTvTemperature.setVisibility(View.INVISIBLE);
                mTvTemperatureUnit.setVisibility(View.INVISIBLE);
            }
        }
        // Skipped during the editing window, so device updates cannot reset the slider or the
        // heat-now state.
        if (!isHeatNowTempSetting()) {
            if (mIsFirst) {
                mIsOrderHeaterRunning = curGasBoiler.isOrderHeaterRunning();
            }
            EventBus.getDefault().post(new HeaterNowStatusChangeEvent(mIsOrderHeaterRunning,enable));
            Log.d("aaa", "updateTempView: " + mIsOrderHeaterRunning + "===" + mIsFirst);
            // Temperature-control models are polled: the first call schedules a status query 3 s
            // later, and the next update after it was sent handles the new status with the stored
            // boiler and clears both flags, so the update after that schedules another query.
            // Other models are handled on every update.
            if (temperatureControl) {
                if(!isQuery){
                    isQuery = true;
                    handler.postDelayed(() -> {
                        hasNewStatus = true;
                        curGasBoiler.sendCheckStatus(getActivity());
                    },3000);
                }
                if(hasNewStatus){
                    isQuery = false;
                    EventBus.getDefault().post(new HeaterNowStatusChangeEvent(mIsOrderHeaterRunning,enable));
                    notifyFinishHeating(this.curGasBoiler);
                    hasNewStatus = false;
                }

            } else {
                notifyFinishHeating(curGasBoiler);
                EventBus.getDefault().post(new HeaterNowStatusChangeEvent(getCurGasBoiler().isOrderHeaterRunning(),enable));
            }

        }
    }

    private void notifyFinishHeating(uGasBoilerModel curGasBoiler) {
        boolean enable = curGasBoiler.isSwitchOn() && curGasBoiler.isWaterOn();
        boolean temperatureControl = isTempControl();

        // Only tank boilers have heat-now; others just show the water temperature.
        if (curGasBoiler.hasWaterTank()) {
            int curTemp = curGasBoiler.getWaterTankTemp();
            int heatingNowTempSetting = curGasBoiler.getHeatingNowTemp();
            boolean isOrderHeaterRunning = curGasBoiler.isOrderHeaterRunning();
            boolean finishHeating = curGasBoiler.isFinishHeating();
            if (mIsFirst) {
                if (temperatureControl) {
                    mIsOrderHeaterRunning = curGasBoiler.isOrderHeaterRunning();
                }
                mIsFirst = false;
            }
            Log.d("aaa", "notifyFinishHeating: " + mIsOrderHeaterRunning);
            // Finished heating is detected in two ways: ordinary models compare the tank
            // temperature with the heat-now target, so 61 against 60 counts as done, while
            // temperature-control models use the device's isFinishHeating flag. The dialog can be
            // closed only by its button, which closes heat-now and clears mHasShowDialog.
            if (!temperatureControl && mIsOrderHeaterRunning && curTemp >= heatingNowTempSetting && !mHasShowDialog) {
                Log.d("aaaa", "notifyFinishHeating: " + mIsOrderHeaterRunning);
                mHasShowDialog = true;
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dlg_title_notice).setMessage("热水加热已完成, 可以使用了")
                        .setPositiveButton("我知道了", (dialog, which) -> {
                            curGasBoiler.heatingNowClose();
                            mIsOrderHeaterRunning = false;
                            mHasShowDialog = false;
                            mHeatNowCloseSn = curGasBoiler.sendCmd(getActivity());
                            EventBus.getDefault().post(new HeaterNowStatusChangeEvent(false,enable));
                        }).show();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                AlertDialogUtils.setDialogWidth(alertDialog);
            } else if (temperatureControl && mIsOrderHeaterRunning && finishHeating && !mHasShowDialog) {
                EventBus.getDefault().post(new HeaterNowStatusChangeEvent(false,enable));
                mHasShowDialog = true;
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dlg_title_notice).setMessage("热水加热已完成, 可以使用了")
                        .setPositiveButton("我知道了", (dialog, which) -> {
                            mHasShowDialog = false;
                            curGasBoiler.heatingNowClose();
                            mHeatNowCloseSn = curGasBoiler.sendCmd(getActivity());
                            // Here the running flag is re-read from the device rather than set to
                            // false.
                            mIsOrderHeaterRunning = curGasBoiler.isOrderHeaterRunning();
                            EventBus.getDefault().post(new HeaterNowStatusChangeEvent(false,enable));
                        }).show();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                AlertDialogUtils.setDialogWidth(alertDialog);
            }
            setTemperTextValue(curTemp);


            // A target of 0 or below falls back to 60 for display, so a getHeatingNowTemp of 0
            // shows 60.
            int i = heatingNowTempSetting > 0 ? heatingNowTempSetting : 60;
            // Skipped after the user has picked a value for a heat-now that is not running, so
            // that value is not overwritten.
            if (!mHasControlHeaterNow || isOrderHeaterRunning) {
                updateHeaterNowView(i);
            }
        } else {
            setTemperTextValue(curGasBoiler.getWaterTemperature());
        }
    }

    private void updateHeaterNowView(int heaterNowTemp) {
        EventBus.getDefault().post(new OrderTempStatusChangeEvent(heaterNowTemp));
        // The event is always posted; the local slider, the label and mOrderTempCmd change only
        // outside the editing window and for positive temperatures.
        if (!isHeatNowTempSetting() && heaterNowTemp > 0) {
            mOrderTempCmd = heaterNowTemp;
            mTvOrderTempSetting.setText(String.valueOf(heaterNowTemp));
            mTcvOrderTemp.setCurrentValue(heaterNowTemp);
        }
    }

    @Override
    public boolean isTempControl() {
        uGasBoilerModel curGasBoiler = getCurGasBoiler();
        // Without a current boiler the model is treated as not temperature-controlled.
        if (curGasBoiler != null) {
            return curGasBoiler.isTemperatureControl();
        }
        return false;
    }

    @Override
    protected void updateFireView(uGasBoilerModel curGasBoiler) {
        if (!curGasBoiler.isSwitchOn() || !curGasBoiler.isHeaterOn()) {
            mIvGasFire.setSelected(false);
            mTvHeatingStat.setText("未加热");
        }

        // Heating is shown only while the device is switched on, there is fire and the three-way
        // valve is set to WATER.
        if(curGasBoiler.isSwitchOn() && curGasBoiler.hasFire() && curGasBoiler.getThreeWayValve() != null && curGasBoiler.getThreeWayValve() == GasBoilerAttr.ThreeWayValve.WATER){
            mIvGasFire.setSelected(true);
            mTvHeatingStat.setText("正在加热");
        }else {
            mIvGasFire.setSelected(false);
            mTvHeatingStat.setText("未加热");
        }



    }
}
