/*
 * Holds one weekly schedule: a list of weekday indices plus a single start and end time that apply
 * on each chosen day. isValidTime compares the two times as minutes since midnight. getDaysArray
 * and getDaysStr turn the day list into flags or a label, and the time-string methods format the
 * hours and minutes for display. The time fields default to 0, so an unset schedule formats as
 * 00:00 to 00:00 and fails validation.
 */
package com.galdarix.uhome.gaswaterheater.usdk.model.zerocoldwater;

import java.util.Locale;

/**
 * 全天模式
 */
public class AllDayMode {
    private int[] mDays; // 0：周一、1：周二、2：周三、3：周四、4：周五、5：周六、6：周日
    private int mStartHour;
    private int mStartMinute;
    private int mEndHour;
    private int mEndMinute;

    public AllDayMode() {
    }

    public AllDayMode(int[] days, int startHour, int startMinute, int endHour, int endMinute) {
        mDays = days;
        mStartHour = startHour;
        mStartMinute = startMinute;
        mEndHour = endHour;
        mEndMinute = endMinute;
    }

    public boolean isValidTime() {
        // Converts both times to minutes since midnight. For example, 08:30 to 09:00 gives 540 -
        // 510 = 30, which passes, while equal times or an end before the start, such as a span
        // past midnight, fail.
        int sE = mEndHour * 60 + mEndMinute;
        int sS = mStartHour * 60 + mStartMinute;
        return sE - sS > 0;
    }

    public boolean[] getDaysArray() {
        boolean[] toret = new boolean[7];
        if (mDays != null) {
            for (int i = 0; i < mDays.length; i++) {
                // Each entry must be 0 to 6, or this throws ArrayIndexOutOfBoundsException;
                // repeated days just set the same flag again.
                toret[mDays[i]] = true;
            }
        }
        return toret;
    }

    public String getDaysStr() {
        String daysName = "";
        if (mDays == null || mDays.length == 0) {
            daysName = "仅当天";
        } else if (mDays.length == 7) {
            daysName = "每天";
        } else {
            // Each known index adds its weekday name and a trailing space, in list order; values
            // outside 0 to 6 are skipped.
            for (int d : mDays) {
                switch (d) {
                    case 0:
                        daysName += "周一 ";
                        break;
                    case 1:
                        daysName += "周二 ";
                        break;
                    case 2:
                        daysName += "周三 ";
                        break;
                    case 3:
                        daysName += "周四 ";
                        break;
                    case 4:
                        daysName += "周五 ";
                        break;
                    case 5:
                        daysName += "周六 ";
                        break;
                    case 6:
                        daysName += "周日 ";
                        break;
                    default:
                        break;
                }
            }
        }
        return daysName;
    }

    private String getTimeNumStr(int n) {
        // Pads to two digits, so 7 becomes 07; negative values show as -- instead.
        return n >= 0 ? String.format(Locale.getDefault(), "%02d", n) : "--";
    }

    public String getStartTimeStr() {
        return String.format("%s:%s", getTimeNumStr(mStartHour), getTimeNumStr(mStartMinute));
    }

    public String getEndTimeStr() {
        return String.format("%s:%s", getTimeNumStr(mEndHour), getTimeNumStr(mEndMinute));
    }

    public int[] getDays() {
        return mDays;
    }

    public void setDays(int[] days) {
        this.mDays = days;
    }

    public int getStartHour() {
        return mStartHour;
    }

    public void setStartHour(int startHour) {
        this.mStartHour = startHour;
    }

    public int getStartMinute() {
        return mStartMinute;
    }

    public void setStartMinute(int startMinute) {
        this.mStartMinute = startMinute;
    }

    public int getEndHour() {
        return mEndHour;
    }

    public void setEndHour(int endHour) {
        this.mEndHour = endHour;
    }

    public int getEndMinute() {
        return mEndMinute;
    }

    public void setEndMinute(int endMinute) {
        this.mEndMinute = endMinute;
    }
}
