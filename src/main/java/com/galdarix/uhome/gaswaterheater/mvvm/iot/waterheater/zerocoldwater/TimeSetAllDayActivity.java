/*
 * Lets the user pick an all-day start and end time on four wheels plus a set of weekdays, then
 * sends them to the current water heater as a group command. initView builds the wheels with
 * default times and fills them from the device's all-day mode. Any wheel or weekday change sets
 * mUserIsSetting, and status events refresh the wheels only while that flag is false. The menu
 * action validates the times, stores the mode on the device and keeps the command serial. A
 * matching command result clears the flag, closes the progress dialog, and either finishes the
 * screen or shows the error.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.zerocoldwater;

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
import com.galdarix.uhome.gaswaterheater.usdk.model.zerocoldwater.AllDayMode;
import com.galdarix.uhome.gaswaterheater.utils.ArrayUtils;
import com.galdarix.uhome.gaswaterheater.utils.rom.StatusBarUtils;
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
 * 零冷水-----用水时间全天设置
 */
public class TimeSetAllDayActivity extends ZeroBaseActivity {
    private String[] mWeekArray;
    /**
     * One flag per weekday index, read in step with mWeekArray; the indexes of the true flags
     * become the day numbers sent to the device.
     */
    private boolean[] mWeekSelected = {false, false, false, false, false, false, false};
    /**
     * Serial returned by sendGroupCmd, used to match command results. It stays 0 until a command
     * is sent, and 0 is also what a result event without cmd info maps to.
     */
    private int mCmdZeroAllday;
    /**
     * Raised by any wheel selection or weekday toggle so that device status pushes don't overwrite
     * edits in progress; cleared when the matching command result arrives.
     */
    private boolean mUserIsSetting;

    @Bind(R.id.wv_start_hours)
    WheelView mWvStartHours;
    @Bind(R.id.wv_start_mins)
    WheelView mWvStartMins;
    @Bind(R.id.wv_end_hours)
    WheelView mWvEndHours;
    @Bind(R.id.wv_end_mins)
    WheelView mWvEndMins;
    @Bind(R.id.lay_recur)
    RelativeLayout mLayRecur;
    @Bind(R.id.text_recur_week)
    TextView mTextRecurWeek;

    /**
     * Finds the current heater's attributes by its MAC in the event's status map. When they are
     * present, it dismisses the progress dialog and, unless the user is editing, reloads the view
     * from the device.
     */
    @Override
    public void onEventMainThread(uSDKDevStatusChangeEvent event) {
        super.onEventMainThread(event);
        uWaterHeaterModel curWaterHeater = getCurWaterHeater();
        Map<String, uSDKDeviceAttribute> map = null;
        if (curWaterHeater != null) {
            map = event.getStatusMap().get(curWaterHeater.getMac());
        }
        if (map != null) {
            new WaterHeaterAttr(map);
            dismissProgressDlg();
            // 用户还在设置过程中就算有更新也不刷新时间
            if (!mUserIsSetting) {
                updateView();
            }
        }
    }

    /**
     * Acts only on results for the current device whose serial equals mCmdZeroAllday. Success, or
     * an error not meant to be shown, finishes the screen; otherwise the error text is toasted.
     */
    public void onEventMainThread(uSDKDevCmdResultEvent event) {
        uSDKDevice device = event.getTargetDevice();
        uCmdInfo cmdInfo = event.getCmdInfo();
        int cmd = 0;
        if (cmdInfo != null) {
            cmd = cmdInfo.getCmdSn();
        }
        uWaterHeaterModel curDevice = getCurWaterHeater();
        if (uSDKHelper.isCurDevice(device, curDevice) && cmd == mCmdZeroAllday) {
            dismissProgressDlg();
            mUserIsSetting = false;

            if (event.isSuccess() || !event.shouldShowError()) {
                finish();
            } else {
                String error = event.getErrorString();
                // This one error text gets no toast, and the screen stays open with the user's
                // values either way.
                if (!error.equals("无效命令（底板）")) {
                    ToastUtils.show(this, error);
                }
            }
        }
    }

    @Override
    protected void initData() {
        mWeekArray = getResources().getStringArray(R.array.week_array);
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_timeset_allday);
    }

    @Override
    protected void initView() {
        initMyToolbar();
        // The ranges 0-23 and 0-59 make each item index equal its hour or minute. The defaults
        // read 07:00 to 08:30 until updateView loads the device's mode.
        mWvStartHours.setAdapter(new NumericWheelAdapter(0, 23));
        mWvStartHours.setCurrentItem(7);
        // The listener only raises mUserIsSetting; the chosen values are read back from the wheels
        // when the command is built.
        mWvStartHours.setOnItemSelectedListener(this::setUserIsSetting);
        mWvStartMins.setAdapter(new NumericWheelAdapter(0, 59));
        mWvStartMins.setCurrentItem(0);
        mWvStartMins.setOnItemSelectedListener(this::setUserIsSetting);
        mWvEndHours.setAdapter(new NumericWheelAdapter(0, 23));
        mWvEndHours.setCurrentItem(8);
        mWvEndHours.setOnItemSelectedListener(this::setUserIsSetting);
        mWvEndMins.setAdapter(new NumericWheelAdapter(0, 59));
        mWvEndMins.setCurrentItem(30);
        mWvEndMins.setOnItemSelectedListener(this::setUserIsSetting);
        updateView();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_base_no_toolbar;
    }

    /**
     * The single int parameter fits the wheel listener, and the selected index is ignored.
     */
    final void setUserIsSetting(int which) {
        mUserIsSetting = true;
    }

    private void initMyToolbar() {
        StatusBarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Copies the device's all-day mode onto the wheels, the repeat label and the weekday flags,
     * using index-equals-value. With no device or no mode, the wheels keep their current values.
     */
    private void updateView() {
        uWaterHeaterModel curDev = getCurWaterHeater();
        if (curDev != null) {
            AllDayMode allDayMode = curDev.getZeroAllDayMode();
            if (allDayMode != null) {
                mWvStartHours.setCurrentItem(allDayMode.getStartHour());
                mWvStartMins.setCurrentItem(allDayMode.getStartMinute());
                mWvEndHours.setCurrentItem(allDayMode.getEndHour());
                mWvEndMins.setCurrentItem(allDayMode.getEndMinute());
                mTextRecurWeek.setText(allDayMode.getDaysStr());
                mWeekSelected = allDayMode.getDaysArray();
            }
        }
    }

    /**
     * Opens a weekday multi-choice dialog that edits a clone of mWeekSelected, so closing it
     * leaves the saved selection untouched. Toggling any day still marks the user as editing.
     */
    @OnClick(R.id.lay_recur)
    public void onClick() {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View title = inflater.inflate(R.layout.layout_title_weekset, null);
        final ImageView imgClose = (ImageView) title.findViewById(R.id.img_close);
        final ImageView imgSave = (ImageView) title.findViewById(R.id.img_save);
        final boolean[] tempSelected = mWeekSelected.clone();

        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogWeekSetTheme)
                .setCustomTitle(title)
                .setMultiChoiceItems(mWeekArray, tempSelected, (dialogInterface, which, isChecked) -> {
                    mUserIsSetting = true;
                    tempSelected[which] = isChecked;
                })
                .show();

        AlertDialogUtils.setDialogWidth(dialog);

        // Saving adopts the clone and rebuilds the label from the checked days.
        imgSave.setOnClickListener(v -> {
            mWeekSelected = tempSelected;
            //选中星期
            StringBuilder weeks = new StringBuilder();
            for (int i = 0; i < mWeekArray.length; i++) {
                if (mWeekSelected[i]) {
                    // Each checked name drops its first character before it is appended with three
                    // spaces; a five-character name, for example, contributes its last four.
                    String week = mWeekArray[i].substring(1, mWeekArray[i].length());
                    weeks.append(week).append("   ");
                }
            }
            // With no day checked, the label shows the single-day text instead of staying blank,
            // and the days sent later are empty.
            if (weeks.toString().length() == 0) {
                weeks.append("仅当天");
            }
            mTextRecurWeek.setText(weeks.toString());
            weeks.delete(0, weeks.toString().length());
            dialog.dismiss();
        });

        imgClose.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_zerowater_timeset, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar action starts the send; super is still called afterwards.
        switch (item.getItemId()) {
            case R.id.action_zerowater_timeset_right:
                sendZeroAllDayGroupCmd();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*全天时间组下发指令*/
    private void sendZeroAllDayGroupCmd() {
        // Collects the indexes of the checked weekdays; for example, flags true at 0 and 2 give
        // days [0, 2].
        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < mWeekSelected.length; i++) {
            if (mWeekSelected[i]) {
                days.add(i);
            }
        }
        AllDayMode mAllDayMode = new AllDayMode();
        mAllDayMode.setDays(ArrayUtils.toArray(days));
        mAllDayMode.setStartHour(mWvStartHours.getCurrentItem());
        mAllDayMode.setStartMinute(mWvStartMins.getCurrentItem());
        mAllDayMode.setEndHour(mWvEndHours.getCurrentItem());
        mAllDayMode.setEndMinute(mWvEndMins.getCurrentItem());
        // When isValidTime rejects the times, only a toast appears: nothing is sent and no serial
        // is stored.
        if (!mAllDayMode.isValidTime()) {
            ToastUtils.show(this, getString(R.string.notice_all_day_early));
        } else {
            uWaterHeaterModel curDev = getCurWaterHeater();
            // Without a current device that passes checkDeviceValidate, nothing happens. Otherwise
            // the serial is kept for matching in the command-result handler, and the progress
            // dialog stays up until that result or a status update dismisses it.
            if (curDev != null && checkDeviceValidate(curDev)) {
                curDev.setZeroAllMode(mAllDayMode);
                mCmdZeroAllday = curDev.sendGroupCmd(this);
                showProgressDlg(R.string.loading_dev_cmd);
            }
        }
    }

}
