/*
 * Lets the user pick a morning and an evening time window plus repeat days for the current water
 * heater's morning/night mode, and sends them to the device. initView fills eight wheels with hour
 * ranges from HOURS_MORNING and HOURS_EVENING and with minutes 0 to 59, then updateView copies the
 * device's stored MorningNightMode into them. The toolbar menu action reads the wheels into a new
 * MorningNightMode, validates it, sends it and remembers the returned serial number; the command
 * result carrying that number closes the screen or shows the error. mUserIsSetting is shared by
 * the wheel, dialog and event handlers so device status pushes do not overwrite edits in progress.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.zerocoldwater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.ui.utils.AlertDialogUtils;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.usdk.model.attr.WaterHeaterAttr;
import com.galdarix.uhome.gaswaterheater.usdk.model.uWaterHeaterModel;
import com.galdarix.uhome.gaswaterheater.usdk.model.zerocoldwater.MorningNightMode;
import com.galdarix.uhome.gaswaterheater.utils.ArrayUtils;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhomex.usdk.event.uSDKDevCmdResultEvent;
import com.galdarix.uhomex.usdk.event.uSDKDevStatusChangeEvent;
import com.galdarix.uhomex.usdk.model.uCmdInfo;
import com.galdarix.uhomex.usdk.uSDKHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 早晚模式时段
 *
 */
public class TimeSetMorningNightActivity extends ZeroBaseActivity {
    /**
     * Hour wheels index into these arrays, so each must stay contiguous and ascending: the adapter
     * shows first to last value and index i must equal the array's element i, e.g. morning index 2
     * is hour 8.
     */
    private static final int[] HOURS_MORNING = new int[]{6, 7, 8, 9};//早
    private static final int[] HOURS_EVENING = new int[]{15, 16, 17, 18, 19, 20, 21, 22, 23};//晚

    @Bind(R.id.wv_start_hours_morning)
    WheelView mWvStartHoursMorning;
    @Bind(R.id.wv_start_mins_morning)
    WheelView mWvStartMinsMorning;
    @Bind(R.id.wv_end_hours_morning)
    WheelView mWvEndHoursMorning;
    @Bind(R.id.wv_end_mins_morning)
    WheelView mWvEndMinsMorning;
    @Bind(R.id.wv_start_hours_evening)
    WheelView mWvStartHoursEvening;
    @Bind(R.id.wv_start_mins_evening)
    WheelView mWvStartMinsEvening;
    @Bind(R.id.wv_end_hours_evening)
    WheelView mWvEndHoursEvening;
    @Bind(R.id.wv_end_mins_evening)
    WheelView mWvEndMinsEvening;

    @Bind(R.id.text_recur_week)
    TextView mTextRecurWeek;
    @Bind(R.id.lay_recur)
    RelativeLayout mLayRecur;

    private String[] mWeekArray;
    /**
     * Checked state per weekday, indexed like mWeekArray; replaced by the device's days in
     * updateView and by the dialog's copy on save.
     */
    private boolean[] mWeekSelected = {false, false, false, false, false, false, false};

    /**
     * Serial number returned by sendGroupCmd for the last submit, used to pick out its result
     * event.
     */
    private int mCmdZeroMorning;

    /**
     * True once the user moves a wheel or toggles a day; while set, status pushes no longer
     * refresh the wheels. Cleared when the matching command result arrives.
     */
    private boolean mUserIsSetting;

    @Override
    public void onEventMainThread(uSDKDevStatusChangeEvent event) {
        super.onEventMainThread(event);
        uWaterHeaterModel device = getCurWaterHeater();
        // The status map is keyed by device MAC; only updates for the current heater are acted on.
        Map<String, uSDKDeviceAttribute> attrMap = device != null ? event.getStatusMap().get(device.getMac()) : null;
        if (attrMap != null) {
            new WaterHeaterAttr(attrMap);
            // Any status update for this heater closes a pending progress dialog, even before the
            // command result arrives.
            dismissProgressDlg();
            if (!mUserIsSetting) {
                updateView();
            }
        }
    }

    /**
     * Only the result for the current heater that carries the serial number of the last submit is
     * processed.
     */
    public void onEventMainThread(uSDKDevCmdResultEvent event) {
        uSDKDevice targetDevice = event.getTargetDevice();
        uCmdInfo cmdInfo = event.getCmdInfo();
        // A missing cmd info yields serial number 0.
        int cmdSn = cmdInfo != null ? cmdInfo.getCmdSn() : 0;

        uWaterHeaterModel moduleModel = getCurWaterHeater();

        if (uSDKHelper.isCurDevice(targetDevice, moduleModel) && cmdSn == mCmdZeroMorning) {
            dismissProgressDlg();
            mUserIsSetting = false;

            // The screen also finishes when the error is flagged as not to be shown; otherwise it
            // stays open so the user can retry.
            if (event.isSuccess() || !event.shouldShowError()) {
                finish();
            } else {
                // One specific error text is kept out of the toast; the screen stays open either
                // way.
                if (!event.getErrorString().equals("无效命令（底板）")) {
                    ToastUtils.show(this, event.getErrorString());
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Weekday names for the dialog; their order defines the day indexes sent to the device.
        mWeekArray = getResources().getStringArray(R.array.week_array);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_base_no_toolbar;
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_timeset_morning_and_evening);
    }

    @Override
    protected void initView() {
        initMyToolbar();

        // NumericWheelAdapter spans the first to the last array value, so item index equals hour
        // minus HOURS_MORNING[0].
        mWvStartHoursMorning.setAdapter(new NumericWheelAdapter(HOURS_MORNING[0], HOURS_MORNING[HOURS_MORNING.length - 1]));
        mWvStartHoursMorning.setCurrentItem(0);
        mWvStartHoursMorning.setOnItemSelectedListener(this::setUserIsSetting);

        mWvStartMinsMorning.setAdapter(new NumericWheelAdapter(0, 59));
        mWvStartMinsMorning.setCurrentItem(0);
        mWvStartMinsMorning.setOnItemSelectedListener(this::setUserIsSetting);

        mWvEndHoursMorning.setAdapter(new NumericWheelAdapter(HOURS_MORNING[0], HOURS_MORNING[HOURS_MORNING.length - 1]));
        // Defaults are morning 6:00 to 9:30 and evening 15:00 to 23:30, since minute wheels start
        // at 0 and their index equals the minute.
        mWvEndHoursMorning.setCurrentItem(HOURS_MORNING.length - 1);
        mWvEndHoursMorning.setOnItemSelectedListener(this::setUserIsSetting);

        mWvEndMinsMorning.setAdapter(new NumericWheelAdapter(0, 59));
        mWvEndMinsMorning.setCurrentItem(30);
        mWvEndMinsMorning.setOnItemSelectedListener(this::setUserIsSetting);

        mWvStartHoursEvening.setAdapter(new NumericWheelAdapter(HOURS_EVENING[0], HOURS_EVENING[HOURS_EVENING.length - 1]));
        mWvStartHoursEvening.setCurrentItem(0);
        mWvStartHoursEvening.setOnItemSelectedListener(this::setUserIsSetting);

        mWvStartMinsEvening.setAdapter(new NumericWheelAdapter(0, 59));
        mWvStartMinsEvening.setCurrentItem(0);
        mWvStartMinsEvening.setOnItemSelectedListener(this::setUserIsSetting);

        mWvEndHoursEvening.setAdapter(new NumericWheelAdapter(HOURS_EVENING[0], HOURS_EVENING[HOURS_EVENING.length - 1]));
        mWvEndHoursEvening.setCurrentItem(HOURS_EVENING.length - 1);
        mWvEndHoursEvening.setOnItemSelectedListener(this::setUserIsSetting);

        mWvEndMinsEvening.setAdapter(new NumericWheelAdapter(0, 59));
        mWvEndMinsEvening.setCurrentItem(30);
        mWvEndMinsEvening.setOnItemSelectedListener(this::setUserIsSetting);
        // Overwrites the defaults with the device's saved schedule when one is available.
        updateView();
    }

    /**
     * Shared listener for all eight wheels; the selected index is ignored, only the fact that the
     * user scrolled matters.
     */
    final void setUserIsSetting(int which) {
        mUserIsSetting = true;
    }

    private void initMyToolbar() {
    }

    /**
     * 更新view
     */
    private void updateView() {
        uWaterHeaterModel curDev = getCurWaterHeater();
        if (curDev == null) {
            return;
        }

        MorningNightMode modeInfo = curDev.getZeroMorningNightMode();

        if (modeInfo == null) {
            return;
        }

        // Stored hours become wheel indexes by subtracting the first hour, e.g. a night start of
        // 20 selects index 20 - 15 = 5; minutes map straight to indexes.
        mWvStartHoursMorning.setCurrentItem(modeInfo.getMorningStartHour() - HOURS_MORNING[0]);
        mWvStartMinsMorning.setCurrentItem(modeInfo.getMorningStartMinute());
        mWvEndHoursMorning.setCurrentItem(modeInfo.getMorningEndHour() - HOURS_MORNING[0]);
        mWvEndMinsMorning.setCurrentItem(modeInfo.getMorningEndMinute());

        mWvStartHoursEvening.setCurrentItem(modeInfo.getNightStartHour() - HOURS_EVENING[0]);
        mWvStartMinsEvening.setCurrentItem(modeInfo.getNightStartMinute());
        mWvEndHoursEvening.setCurrentItem(modeInfo.getNightEndHour() - HOURS_EVENING[0]);
        mWvEndMinsEvening.setCurrentItem(modeInfo.getNightEndMinute());

        mTextRecurWeek.setText(modeInfo.getDaysStr());
        // Adopts the device's day flags so the dialog and the next submit start from them.
        mWeekSelected = modeInfo.getDaysArray();
    }



    @OnClick(R.id.lay_recur)
    public void onClick() {

        // 自定义WeekSet对话框的标题布局
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View wheelSetTitle = inflater.inflate(R.layout.layout_title_weekset, null);
        ImageView imgClose = (ImageView) wheelSetTitle.findViewById(R.id.img_close);
        ImageView imgSave = (ImageView) wheelSetTitle.findViewById(R.id.img_save);
        // The dialog edits a copy, so closing without saving leaves mWeekSelected unchanged.
        final boolean[] tempSelectTab = mWeekSelected.clone();
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogWeekSetTheme)
                .setCustomTitle(wheelSetTitle)
                .setMultiChoiceItems(mWeekArray, tempSelectTab, (dialogInterface, which, isChecked) -> {
                    tempSelectTab[which] = isChecked;
                    // Toggling a day counts as editing and stops status refreshes.
                    mUserIsSetting = true;
                })
                .show();
        AlertDialogUtils.setDialogWidth(dialog);
        imgSave.setOnClickListener(v -> {
            // Saving adopts the edited copy itself.
            mWeekSelected = tempSelectTab;
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < mWeekArray.length; i++) {
                if (mWeekSelected[i]) {
                    // The label drops the first character of each selected weekday name and joins
                    // the rest with three spaces.
                    String week = mWeekArray[i].substring(1, mWeekArray[i].length());
                    result.append(week).append("   ");
                }
            }
            // With no day checked, a fixed text is shown instead of an empty label.
            if (result.toString().length() == 0) {
                result.append("仅当天");
            }
            mTextRecurWeek.setText(result.toString());
            result.delete(0, result.toString().length());
            dialog.dismiss();
        });
        imgClose.setOnClickListener(view -> dialog.dismiss());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_zerowater_timeset, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_zerowater_timeset_right:
                sendZeroMorningNightGroupCmd();
                break;
            default:
                break;
        }
        // Other items, and the submit item after sending, still reach the base class.
        return super.onOptionsItemSelected(item);
    }

    private void sendZeroMorningNightGroupCmd() {
        // Selected days become their positions in the week array, e.g. flags checked at 0 and 2
        // give [0, 2].
        List<Integer> daysList = new ArrayList<>();
        for (int i = 0; i < mWeekSelected.length; i++) {
            if (mWeekSelected[i]) {
                daysList.add(i);
            }
        }

        MorningNightMode modeInfo = new MorningNightMode();
        modeInfo.setDays(ArrayUtils.toArray(daysList));      //设置日期
        // Wheel indexes map back to hours through the same arrays, the reverse of updateView;
        // minute indexes are used as minutes.
        modeInfo.setMorningStartHour(HOURS_MORNING[mWvStartHoursMorning.getCurrentItem()]);
        modeInfo.setMorningStartMinute(mWvStartMinsMorning.getCurrentItem());
        modeInfo.setMorningEndHour(HOURS_MORNING[mWvEndHoursMorning.getCurrentItem()]);
        modeInfo.setMorningEndMinute(mWvEndMinsMorning.getCurrentItem());

        modeInfo.setNightStartHour(HOURS_EVENING[mWvStartHoursEvening.getCurrentItem()]);
        modeInfo.setNightStartMinute(mWvStartMinsEvening.getCurrentItem());
        modeInfo.setNightEndHour(HOURS_EVENING[mWvEndHoursEvening.getCurrentItem()]);
        modeInfo.setNightEndMinute(mWvEndMinsEvening.getCurrentItem());

        // Either window failing its check shows a toast and stops before anything is sent; the
        // morning check runs first.
        if(!modeInfo.isValidTimeMorning()) {
            ToastUtils.show(this, getString(R.string.notice_zero_morning_early));
            return;
        }

        if(!modeInfo.isValidTimeNight()) {
            ToastUtils.show(this, getString(R.string.notice_zero_night_early));
            return;
        }

        uWaterHeaterModel curDev = getCurWaterHeater();
        // Nothing is sent without a current heater that passes checkDeviceValidate.
        if (curDev == null || !checkDeviceValidate(curDev)) {
            return;
        }
        // The model is updated before sendGroupCmd, and the returned serial number is what the
        // command-result handler waits for.
        curDev.setZeroMorningNightMode(modeInfo);
        mCmdZeroMorning = curDev.sendGroupCmd(this);
        // This dialog is closed by the matching result or by the next status update for the
        // heater.
        showProgressDlg(R.string.loading_dev_cmd);
    }
}
