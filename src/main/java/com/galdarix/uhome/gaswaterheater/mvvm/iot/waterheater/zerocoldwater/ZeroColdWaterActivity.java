/*
 * Shows and changes the zero-cold-water mode of the current water heater through three switches
 * that act as one exclusive choice: once, morning-and-evening, and all day. Turning a switch on
 * sends its mode to the device, and turning it off sends CLOSE. The switches are then redrawn so
 * that at most one stays on. A status event for this device dismisses the loading dialog shown
 * after a command and refreshes the switches and schedule texts from the model. The two schedule
 * rows open their own time-setting screens.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.zerocoldwater;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.usdk.model.attr.WaterHeaterAttr;
import com.galdarix.uhome.gaswaterheater.usdk.model.attr.WaterHeaterAttr.ZeroWaterMode;
import com.galdarix.uhome.gaswaterheater.usdk.model.uWaterHeaterModel;
import com.galdarix.uhome.gaswaterheater.utils.rom.StatusBarUtils;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhomex.usdk.event.uSDKDevStatusChangeEvent;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Map;

public class ZeroColdWaterActivity extends ZeroBaseActivity {
    /**
     * The three switches are kept mutually exclusive only by changeSwitchView.
     */
    @Bind(R.id.switch_once)
    SwitchButton mSwitchOnce;
    @Bind(R.id.text_morning_start)
    TextView mTextMorningStart;
    @Bind(R.id.text_morning_end)
    TextView mTextMorningEnd;
    @Bind(R.id.text_evening_start)
    TextView mTextEveningStart;
    @Bind(R.id.text_evening_end)
    TextView mTextEveningEnd;
    @Bind(R.id.lay_timeSet_morningAndEvening)
    LinearLayout mLayTimeSetMorningAndEvening;
    @Bind(R.id.text_dateSet_morningAndEvening)
    TextView mTextDateSetMorningEvening;
    @Bind(R.id.switch_morningAndEvening)
    SwitchButton mSwitchMorningAndEvening;
    @Bind(R.id.text_allDay_start)
    TextView mTextAllDayStart;
    @Bind(R.id.text_allDay_end)
    TextView mTextAllDayEnd;
    @Bind(R.id.lay_timeSet_allDay)
    LinearLayout mLayTimeSetAllDay;
    @Bind(R.id.text_dateSet_allDay)
    TextView mTextDateSetAllDay;
    @Bind(R.id.switch_allDay)
    SwitchButton mSwitchAllDay;
    @Bind(R.id.lay_morningAndEvening)
    RelativeLayout mLayMorningAndEvening;
    @Bind(R.id.lay_allDay)
    RelativeLayout mLayAllDay;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_base_no_toolbar;
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_zero_cold_water);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarLightMode(this, true);
        updateView();
    }

    /**
     * Reads the mode and schedules from the model rather than from an event, so it shows whatever
     * the model holds when called. The mode maps to a switch index: ONCE 0, MORNING_NIGHT 1,
     * ALL_DAY 2, and any other value -1, which turns all three off. A null mode leaves the
     * switches untouched, and each schedule's texts are set only when that schedule object exists.
     */
    private void updateView() {
        uWaterHeaterModel curDev = getCurWaterHeater();
        if (curDev != null) {
            if (curDev.getZeroColdWaterMode() != null) {
                switch (curDev.getZeroColdWaterMode()) {
                    case ONCE:
                        changeSwitchView(0);
                        break;
                    case MORNING_NIGHT:
                        changeSwitchView(1);
                        break;
                    case ALL_DAY:
                        changeSwitchView(2);
                        break;
                    default:
                        changeSwitchView(-1);
                        break;
                }
            }
            if (curDev.getZeroMorningNightMode() != null) {
                mTextDateSetMorningEvening.setText(curDev.getZeroMorningNightMode().getDaysStr());
                mTextMorningStart.setText(curDev.getZeroMorningNightMode().getMorningStartTimeStr());
                mTextMorningEnd.setText(curDev.getZeroMorningNightMode().getMorningEndTimeStr());
                mTextEveningStart.setText(curDev.getZeroMorningNightMode().getNightStartTimeStr());
                mTextEveningEnd.setText(curDev.getZeroMorningNightMode().getNightEndTimeStr());
            }
            if (curDev.getZeroAllDayMode() != null) {
                mTextDateSetAllDay.setText(curDev.getZeroAllDayMode().getDaysStr());
                mTextAllDayStart.setText(curDev.getZeroAllDayMode().getStartTimeStr());
                mTextAllDayEnd.setText(curDev.getZeroAllDayMode().getEndTimeStr());
            }
        }
    }

    /**
     * Both rows share this handler and are told apart by id. Any other id does nothing.
     */
    @OnClick({R.id.lay_morningAndEvening, R.id.lay_allDay})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_morningAndEvening:
                Intent morningNightIntent = new Intent(this, TimeSetMorningNightActivity.class);
                startActivity(morningNightIntent);
                break;
            case R.id.lay_allDay:
                Intent allDayIntent = new Intent(this, TimeSetAllDayActivity.class);
                startActivity(allDayIntent);
                break;
        }
    }

    /**
     * When switched on, sends ONCE and leaves only this switch on, animated. When switched off,
     * sends CLOSE and turns all switches off.
     */
    @OnCheckedChanged(R.id.switch_once)
    void onCheckedOnce(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            uWaterHeaterModel curDev = getCurWaterHeater();
            sendZeroModeCmd(curDev, ZeroWaterMode.ONCE);
            changeSwitchView(0, false);
        } else {
            uWaterHeaterModel curDev = getCurWaterHeater();
            sendZeroModeCmd(curDev, ZeroWaterMode.CLOSE);
            changeSwitchView(-1, false);
        }
    }

    /**
     * Same flow as onCheckedOnce but with MORNING_NIGHT and index 1. Turning this switch on also
     * turns the once and all-day switches off.
     */
    @OnCheckedChanged(R.id.switch_morningAndEvening)
    void onCheckedMorningNight(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            uWaterHeaterModel curDev = getCurWaterHeater();
            sendZeroModeCmd(curDev, ZeroWaterMode.MORNING_NIGHT);
            changeSwitchView(1, false);
        } else {
            uWaterHeaterModel curDev = getCurWaterHeater();
            sendZeroModeCmd(curDev, ZeroWaterMode.CLOSE);
            changeSwitchView(-1, false);
        }
    }

    /**
     * Same flow again, with ALL_DAY and index 2.
     */
    @OnCheckedChanged(R.id.switch_allDay)
    void onCheckedAllDay(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            uWaterHeaterModel curDev = getCurWaterHeater();
            sendZeroModeCmd(curDev, ZeroWaterMode.ALL_DAY);
            changeSwitchView(2, false);
        } else {
            uWaterHeaterModel curDev = getCurWaterHeater();
            sendZeroModeCmd(curDev, ZeroWaterMode.CLOSE);
            changeSwitchView(-1, false);
        }
    }

    /**
     * A null device is skipped silently, and an invalid one gets the error dialog from
     * checkDeviceValidate. Otherwise the mode is set on the model and then sendCmd is called. The
     * loading dialog stays up until a status event for this device dismisses it.
     */
    private void sendZeroModeCmd(uWaterHeaterModel curDev, ZeroWaterMode mode) {
        if (curDev != null) {
            if (checkDeviceValidate(curDev)) {
                curDev.setZeroColdWaterMode(mode);
                curDev.sendCmd(this);
                showProgressDlg(R.string.loading_dev_cmd);
            }
        }
    }

    /**
     * This form switches without animation and is used when showing the device's state.
     */
    private void changeSwitchView(int showWhich) {
        changeSwitchView(showWhich, true);
    }

    /**
     * showWhich selects the one switch left on. For example, 1 gives once off, morning-and-evening
     * on and all day off, while -1 leaves all three off. The NoEvent setters change a switch
     * without firing its checked listener, so this redraw never sends another command. imediately
     * chooses the non-animated setter over the animated one.
     */
    private void changeSwitchView(int showWhich, boolean imediately) {
        if (imediately) {
            mSwitchOnce.setCheckedImmediatelyNoEvent(showWhich == 0);
        } else {
            mSwitchOnce.setCheckedNoEvent(showWhich == 0);
        }
        if (imediately) {
            mSwitchMorningAndEvening.setCheckedImmediatelyNoEvent(showWhich == 1);
        } else {
            mSwitchMorningAndEvening.setCheckedNoEvent(showWhich == 1);
        }
        if (imediately) {
            mSwitchAllDay.setCheckedImmediatelyNoEvent(showWhich == 2);
        } else {
            mSwitchAllDay.setCheckedNoEvent(showWhich == 2);
        }
    }

    /**
     * The base class runs first and may finish the screen. A status entry for this device then
     * ends the loading wait and redraws from the model, while entries for other devices change
     * nothing here.
     */
    @Override
    public void onEventMainThread(final uSDKDevStatusChangeEvent event) {
        super.onEventMainThread(event);

        uWaterHeaterModel curDev = getCurWaterHeater();

        Map<String, uSDKDeviceAttribute> statusMap = null;
        if (curDev != null) {
            statusMap = event.getStatusMap().get(curDev.getMac());
        }
        // 这里看具体业务，若不需刷新状态和UI相关，直接注释掉即可！
        final WaterHeaterAttr waterHeaterAttr = statusMap == null ? null : new WaterHeaterAttr(statusMap);
        // Any status entry for this device ends the wait, whether or not it reflects the mode that
        // was sent.
        if (waterHeaterAttr != null) {
            dismissProgressDlg();
            updateView();
        }
    }
}
