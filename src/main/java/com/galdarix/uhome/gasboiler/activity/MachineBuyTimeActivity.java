/*
 * Lets the user pick a device's purchase date with three number pickers for year, month and day,
 * and sends that date to the server. The start date comes from the intent made by buildIntent;
 * initData fills the pickers and records today's date and, when given, the production date. Each
 * picker's change listener resets the valid day range, then clamps the date field by field back to
 * today and up to the production date, with fitDayRange capping the day. The OK button joins the
 * values as yyyy-MM-dd, and a success code returns that string to the caller as the activity
 * result.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.UerAPIChangeButTime;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.simonvt.numberpicker.NumberPickerServier;

public class MachineBuyTimeActivity extends Activity implements View.OnClickListener {
    /**
     * Prefix used both to zero-pad formatted values and to detect a leading zero in
     * initNumberPick.
     */
    private static final String STR_ZER = "0";
    /**
     * Intent extra keys shared by buildIntent and initData; both must stay equal for the start and
     * production dates to arrive.
     */
    private  static String BUYTIME = "buyTime";
    private  static String PRODUCETIME = "produceTime";
    private NumberPickerServier mStartYearView;
    private NumberPickerServier mStartMonView;
    private NumberPickerServier mStartDayView;
    /**
     * Today's year, month and day, parsed from time in initData; the listeners use them as the
     * upper bound for the chosen date.
     */
    private int nowYear;
    private long nowMonth;
    private long nowDay;
    /**
     * Production date parts, meaningful only when isProduceTime is true; the listeners use them as
     * the lower bound.
     */
    private long produceMonth;
    private long produceDay;
    private int produceYear;
    /**
     * Set only when the production extra has exactly ten characters, so a missing or differently
     * sized value disables the lower bound.
     */
    private boolean isProduceTime = false;
    /**
     * Today as yyyy-MM-dd; substrings 0-4, 5-7 and 8-10 are fed back into the pickers when
     * clamping.
     */
    private String time;
    /**
     * Production date in the same yyyy-MM-dd shape, read from the intent.
     */
    private String produceTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_buy_time);
        TextView mTitle = (TextView) findViewById(R.id.title_bar_title);
        mTitle.setText("购买日期");
        ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
        Button btn_buy_time_ok = (Button)findViewById(R.id.btn_buy_time_ok);
        btn_buy_time_ok.setOnClickListener(this);
        mLeftView.setVisibility(View.VISIBLE);
        LinearLayout ll_title_left = (LinearLayout)findViewById(R.id.ll_title_left);
        ll_title_left.setOnClickListener(this);
        mLeftView.setImageResource(R.drawable.iamge_left);
        mStartYearView = (NumberPickerServier) findViewById(R.id.startYear_NumberPicker);
        mStartMonView = (NumberPickerServier) findViewById(R.id.startMon_NumberPicker);
        mStartDayView = (NumberPickerServier) findViewById(R.id.startDay_NumberPicker);
        // Two-digit formatter, so months and days show as 01 to 09; the listeners also parse its
        // output back to int.
        mStartYearView.setFormatter(mFormatter);
        mStartMonView.setFormatter(mFormatter);
        mStartDayView.setFormatter(mFormatter);
        // Initial ranges: years 2000 to 2100, months 1 to 12, days 1 to 31 until a listener or
        // fitDayRange narrows the day range.
        mStartYearView.setMaxValue(2100);
        mStartYearView.setMinValue(2000);
        mStartYearView.setFocusable(true);
        mStartYearView.setFocusableInTouchMode(true);
        mStartMonView.setMaxValue(12);
        mStartMonView.setMinValue(1);
        mStartMonView.setFocusable(true);
        mStartMonView.setFocusableInTouchMode(true);
        mStartDayView.setMaxValue(31);
        mStartDayView.setMinValue(1);
        mStartDayView.setFocusable(true);
        mStartDayView.setFocusableInTouchMode(true);
        // Year change: resets the day range for the month and leap year, then clamps year, month
        // and day against today, then against the production date, then caps the day.
        mStartYearView.setOnValueChangedListener(new NumberPickerServier.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerServier picker, int oldVal, int newVal) {
                // 更改时间逻辑
                String y = mFormatter.format(mStartYearView.getValue());
                String m = mFormatter.format(mStartMonView.getValue());
                String d = mFormatter.format(mStartDayView.getValue());
                int year = Integer.parseInt(y);
                int month = Integer.parseInt(m);
                int day = Integer.parseInt(d);
                // Gregorian leap rule: 2024 and 2000 are leap years, 2100 is not.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    // 如果是闰年
                    if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10
                            || month == 12) {
                        mStartDayView.setMaxValue(31);
                        mStartDayView.setMinValue(1);
                        mStartDayView.setFocusable(true);
                        mStartDayView.setFocusableInTouchMode(true);
                    } else if (month == 2) {
                        // 当前月为2月
                        if (day < 1 || day > 29) {
                            // The day is moved to the month's last day before the maximum is
                            // lowered, so the picker never holds a day above its new maximum.
                            initNumberPick("29", mStartDayView);
                        }
                        mStartDayView.setMaxValue(29);
                        mStartDayView.setMinValue(1);
                        mStartDayView.setFocusable(true);
                        mStartDayView.setFocusableInTouchMode(true);
                    } else {
                        if (day < 1 || day > 30) {
                            initNumberPick("30", mStartDayView);
                        }
                        mStartDayView.setMaxValue(30);
                        mStartDayView.setMinValue(1);
                        mStartDayView.setFocusable(true);
                        mStartDayView.setFocusableInTouchMode(true);
                    }
                } else {
                    // 非闰年
                    if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10
                            || month == 12) {
                        mStartDayView.setMaxValue(31);
                        mStartDayView.setMinValue(1);
                        mStartDayView.setFocusable(true);
                        mStartDayView.setFocusableInTouchMode(true);
                    } else if (month == 2) {
                        // 当前月为2月
                        if (day < 1 || day > 28) {
                            initNumberPick("28", mStartDayView);
                        }
                        mStartDayView.setMaxValue(28);
                        mStartDayView.setMinValue(1);
                        mStartDayView.setFocusable(true);
                        mStartDayView.setFocusableInTouchMode(true);
                    } else {
                        if (day < 1 || day > 30) {
                            initNumberPick("30", mStartDayView);
                        }
                        mStartDayView.setMaxValue(30);
                        mStartDayView.setMinValue(1);
                        mStartDayView.setFocusable(true);
                        mStartDayView.setFocusableInTouchMode(true);
                    }
                }
                // Clamping uses the values read before any change, field by field: with today
                // 2024-05-10, picking 2026 with month 07 and day 20 resets all three to
                // 2024-05-10, while month 03 keeps 03 and only the year is reset.
                if(year >= nowYear){
                    initNumberPick(time.substring(0, 4), mStartYearView);
                    if(month >= nowMonth){
                        initNumberPick(time.substring(5, 7), mStartMonView);
                        if(day >= nowDay){
                            initNumberPick(time.substring(8,10), mStartDayView);
                        }
                    }
                }
                // Runs after the today clamp, so the production date wins when both apply; with
                // production 2022-08-15, choosing 2021 with month 06 moves the date to 2022-08,
                // and the day moves to 15 only if it was 15 or less.
                if(isProduceTime){
                    //代表当前的设置的日期有可能小于生产日期，如果小则改成生产日期
                    if(year <= produceYear){
                        initNumberPick(produceTime.substring(0, 4), mStartYearView);
                        if(month <= produceMonth){
                            initNumberPick(produceTime.substring(5, 7), mStartMonView);
                            if(day <= produceDay){
                                initNumberPick(produceTime.substring(8,10), mStartDayView);
                            }
                        }
                    }
                }
                // The clamps may have changed year or month without updating the day range, so the
                // range is recomputed from the pickers' final values.
                fitDayRange();
            }
        });
        // Month change: same day-range logic as the year listener, but the clamps only touch month
        // and day and need both year and month at or past today's, or at or before production's.
        mStartMonView.setOnValueChangedListener(new NumberPickerServier.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPickerServier picker, int oldVal, int newVal) {
                // 更改时间逻辑
                String y = mFormatter.format(mStartYearView.getValue());
                String m = mFormatter.format(mStartMonView.getValue());
                String d = mFormatter.format(mStartDayView.getValue());
                int year = Integer.parseInt(y);
                int month = Integer.parseInt(m);
                int day = Integer.parseInt(d);
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    // 如果是闰年
                    if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10
                            || month == 12) {
                        mStartDayView.setMaxValue(31);
                        mStartDayView.setMinValue(1);
                        mStartDayView.setFocusable(true);
                        mStartDayView.setFocusableInTouchMode(true);
                    } else if (month == 2) {
                        // 当前月为2月
                        if (day < 1 || day > 29) {
                            initNumberPick("29", mStartDayView);
                        }
                        mStartDayView.setMaxValue(29);
                        mStartDayView.setMinValue(1);
                        mStartDayView.setFocusable(true);
                        mStartDayView.setFocusableInTouchMode(true);
                    } else {
                        if (day < 1 || day > 30) {
                            initNumberPick("30", mStartDayView);
                        }
                        mStartDayView.setMaxValue(30);
                        mStartDayView.setMinValue(1);
                        mStartDayView.setFocusable(true);
                        mStartDayView.setFocusableInTouchMode(true);
                    }
                } else {
                    // 非闰年
                    if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10
                            || month == 12) {
                        mStartDayView.setMaxValue(31);
                        mStartDayView.setMinValue(1);
                        mStartDayView.setFocusable(true);
                        mStartDayView.setFocusableInTouchMode(true);
                    } else if (month == 2) {
                        // 当前月为2月
                        if (day < 1 || day > 28) {
                            initNumberPick("28", mStartDayView);
                        }
                        mStartDayView.setMaxValue(28);
                        mStartDayView.setMinValue(1);
                        mStartDayView.setFocusable(true);
                        mStartDayView.setFocusableInTouchMode(true);

                    } else {
                        if (day < 1 || day > 30) {
                            initNumberPick("30", mStartDayView);
                        }
                        mStartDayView.setMaxValue(30);
                        mStartDayView.setMinValue(1);
                        mStartDayView.setFocusable(true);
                        mStartDayView.setFocusableInTouchMode(true);

                    }
                }
                // Unlike the year listener, the day is reset to today's only when it is strictly
                // after it.
                if (year >= nowYear && month >= nowMonth) {
                    initNumberPick(time.substring(5, 7), mStartMonView);
                    if (day > nowDay) {
                        initNumberPick(time.substring(8, 10), mStartDayView);
                    }
                }
                if(isProduceTime){
                    //代表当前的设置的日期有可能小于生产日期，如果小则改成生产日期
                    if(year <= produceYear){
                        if(month <= produceMonth){
                            initNumberPick(produceTime.substring(5, 7), mStartMonView);
                            if(day < produceDay){
                                initNumberPick(produceTime.substring(8, 10), mStartDayView);
                            }
                        }
                    }
                }
                fitDayRange();
            }

        });
        // Day change: only the day itself is clamped; the day range already matches the month, so
        // no range work is done here.
        mStartDayView.setOnValueChangedListener(new NumberPickerServier.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPickerServier picker, int oldVal, int newVal) {
                // 更改时间逻辑
                String y = mFormatter.format(mStartYearView.getValue());
                String m = mFormatter.format(mStartMonView.getValue());
                String d = mFormatter.format(mStartDayView.getValue());
                int year = Integer.parseInt(y);
                int month = Integer.parseInt(m);
                int day = Integer.parseInt(d);
                // With today 2024-05-10, picking 2024-05-12 resets the day to 10; 2023-06-12 keeps
                // 12 because the year is earlier.
                if (year >= nowYear && month >= nowMonth && day > nowDay) {
                    initNumberPick(time.substring(8, 10), mStartDayView);
                }
                // Raises the day to the production day only when year and month are both at or
                // before production's, e.g. production 2022-08-15 turns 2022-08-03 into
                // 2022-08-15.
                if(isProduceTime){
                    //代表当前的设置的日期有可能小于生产日期，如果小则改成生产日期
                    if(year <= produceYear){
                        if(month <= produceMonth){
                            if(day < produceDay){
                                initNumberPick(produceTime.substring(8, 10), mStartDayView);
                            }
                        }
                    }
                }
            }
        });
        // Runs after the listeners are attached; it fills the pickers and the today and production
        // fields the listeners read.
        initData();
    }
    
    /**
     * Reads the start and production dates from the intent, assuming yyyy-MM-dd, then records
     * today's date.
     */
    private void initData() {
        String butTime = getIntent().getStringExtra(BUYTIME);
        produceTime = getIntent().getStringExtra(PRODUCETIME);
        if(produceTime != null){
            // Only a ten-character value is parsed; e.g. 2022-08-15 gives year 2022, month 8, day
            // 15.
            if(produceTime.length() == 10){
                produceYear  = Integer.parseInt(produceTime.substring(0, 4));
                produceMonth = Integer.parseInt(produceTime.substring(5, 7));
                produceDay   = Integer.parseInt(produceTime.substring(8, 10));
                isProduceTime = true;
            }
        }
       
        // A non-empty purchase date is cut by fixed offsets, so it must be at least ten characters
        // in yyyy-MM-dd form; when absent or empty the pickers keep their initial values.
        if(butTime != null && !TextUtils.isEmpty(butTime)){
            initNumberPick(butTime.substring(0, 4), mStartYearView);
            initNumberPick(butTime.substring(5, 7), mStartMonView);
            initNumberPick(butTime.substring(8,10), mStartDayView);
            // Caps the day for the loaded month, e.g. a day of 31 with month 04 becomes 30.
            fitDayRange();
        }
        time = getDate();
        nowYear = Integer.parseInt(time.substring(0, 4));
        nowMonth = Integer.parseInt(time.substring(5, 7));
        nowDay = Integer.parseInt(time.substring(8, 10));
    }

    /**
     * Sets the day picker's maximum to the last day of the selected month, lowering the current
     * day first when it is above it; e.g. 2023-02 gives 28, 2000-02 gives 29, 2023-04 gives 30.
     */
    private void fitDayRange() {
        int year = mStartYearView.getValue();
        int month = mStartMonView.getValue();
        int maxDay = 31;
        if (month == 2) {
            maxDay = ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            maxDay = 30;
        }
        if (mStartDayView.getValue() > maxDay) {
            initNumberPick(String.valueOf(maxDay), mStartDayView);
        }
        mStartDayView.setMaxValue(maxDay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.btn_buy_time_ok:
                // Zero-padded via mFormatter, e.g. 2024, 5, 9 becomes 2024-05-09, the same shape
                // initData parses.
                final String buyTime = mFormatter.format(mStartYearView.getValue())+"-"
                        +mFormatter.format(mStartMonView.getValue())+"-"
                        +mFormatter.format(mStartDayView.getValue());
                getMachlineMessage(buyTime);
                break;
        }
    }

    /**
     * Sends the chosen date for the device id from ConstServerMethod.getMacId; the callback is
     * bound to the request before it is executed.
     */
    public void getMachlineMessage(final String buyTime) {
        final String deviceId = ConstServerMethod.getMacId(this);
        UerAPIChangeButTime api = new UerAPIChangeButTime(deviceId, "1", buyTime);
        new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(BasicResponse response) {
                // Success code: the new date goes back to the caller under device_buyTime with
                // RESULT_OK and the screen closes; any other code leaves the screen open.
                if (response.mRetCode.equals("00000")) {
                    HaierApplication.ShowToast(MachineBuyTimeActivity.this, "修改成功", 2000);
                    Intent data = new Intent();
                    data.putExtra("device_buyTime", buyTime);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // The boolean returned by toLogin decides whether the server message is also
                    // shown as a toast.
                    boolean isToken = HaierApplication.toLogin(MachineBuyTimeActivity.this, response.mRetInfo);
                    if (isToken) {
                        HaierApplication.ShowToast(MachineBuyTimeActivity.this, response.mRetInfo,
                                2000);
                    }
                }
            }
        });
        ISSRestClient.execute(api, this);
    }
    /**
     * Builds the intent this activity expects; buyTime fills the pickers and produce sets the
     * earliest allowed date, both as yyyy-MM-dd.
     */
    public static Intent buildIntent(Context context, String buyTime, String produce) {
        Intent intent = new Intent(context, MachineBuyTimeActivity.class);
        intent.putExtra(BUYTIME, buyTime);
        intent.putExtra(PRODUCETIME, produce);
        return intent;
    }
    /**
     * Sets a picker from a numeric string, dropping one leading zero: 05 gives 5, 10 gives 10,
     * 2024 gives 2024.
     */
    private void initNumberPick(String timeStr, NumberPickerServier hourPicker) {
            if (!timeStr.contains(":")) {
                RuntimeException e = new RuntimeException("传输的" + timeStr + "不符合逻辑");
            }
            // No caller passes a colon, so split returns the whole string as arrays[0].
            String[] arrays = timeStr.split(":");
            // 去掉前导的0再设置到选择器上
            if (arrays[0].startsWith(STR_ZER)) {
                // Only the single digit after the zero is kept, so this branch expects a
                // two-character value such as 07.
                hourPicker.setValue(Integer.valueOf(arrays[0].substring(1, 2)));
            } else {
                hourPicker.setValue(Integer.valueOf(arrays[0]));
            }
    }
    
    /**
     * Pads values below 10 with one zero: 7 gives 07, 12 gives 12.
     */
    NumberPickerServier.Formatter mFormatter = new NumberPickerServier.Formatter() {
        @Override
        public String format(int value) {

            String temp = null;
            if (value < 10) {
                temp = STR_ZER + String.valueOf(value);
            } else {
                temp = String.valueOf(value);
            }
            return temp;
        }
    };
    /**
     * Today in the device's default time zone, as yyyy-MM-dd.
     */
    private String getDate() {
        // 先拿到今天的时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
}
