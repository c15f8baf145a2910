/*
 * Holds a weekday, hour and minute, with -1 in any field meaning unset. getCurClockMode fills one
 * from the device clock, and needRecorrect compares a stored instance with a fresh reading to see
 * whether it has drifted.
 */
package com.galdarix.uhome.gaswaterheater.usdk.model.zerocoldwater;

import java.util.Calendar;

/**
 * 校时模式
 */
public class ClockMode {
    private int mCurWeekDay = -1; // 0：周一、1：周二、2：周三、3：周四、4：周五、5：周六、6：周日
    private int mCurHour = -1;
    private int mCurMinute = -1;

    public ClockMode() {
    }

    public ClockMode(int curWeekDay, int curHour, int curMinute) {
        mCurWeekDay = curWeekDay;
        mCurHour = curHour;
        mCurMinute = curMinute;
    }

    public static ClockMode getCurClockMode() {
        ClockMode clockMode = new ClockMode();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar numbers Sunday 1 through Saturday 7; adding 5 and taking mod 7 maps Monday 2 to
        // 0, Saturday 7 to 5 and Sunday 1 to 6.
        clockMode.setCurWeekDay((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        clockMode.setCurHour(calendar.get(Calendar.HOUR_OF_DAY));
        clockMode.setCurMinute(calendar.get(Calendar.MINUTE));
        return clockMode;
    }

    public boolean isValid() {
        return (mCurWeekDay != -1) && (mCurHour != -1) && (mCurMinute != -1);
    }

    public boolean needRecorrect() {
        ClockMode clockMode = ClockMode.getCurClockMode();
        // A difference in any one field, even a single minute, returns true, and an instance with
        // any field still -1 always differs from the live clock.
        return (mCurWeekDay != clockMode.getCurWeekDay()) || (mCurHour != clockMode.getCurHour()) || (mCurMinute != clockMode.getCurMinute());
    }

    public int getCurWeekDay() {
        return mCurWeekDay;
    }

    public void setCurWeekDay(int curWeekDay) {
        mCurWeekDay = curWeekDay;
    }

    public int getCurHour() {
        return mCurHour;
    }

    public void setCurHour(int curHour) {
        mCurHour = curHour;
    }

    public int getCurMinute() {
        return mCurMinute;
    }

    public void setCurMinute(int curMinute) {
        mCurMinute = curMinute;
    }
}
