/*
 * Holds a weekly schedule with two daily windows, one for the morning and one for the night, that
 * share a single list of weekday indices. Each window is checked separately by comparing its start
 * and end as minutes since midnight. The string methods format each of the four times for display.
 * Every time field starts at -1 to mark it unset: such fields show as --, and a window left fully
 * unset computes -61 minus -61, which is 0 and fails validation. The day list becomes flags or a
 * label the same way for both windows.
 */
package com.galdarix.uhome.gaswaterheater.usdk.model.zerocoldwater;

/**
 * 晨晚模式
 */
public class MorningNightMode {
    private int[] mDays; // 0：周一、1：周二、2：周三、3：周四、4：周五、5：周六、6：周日
    /**
     * -1 marks an unset value; getTimeNumStr shows it as --.
     */
    private int mMorningStartHour = -1;
    private int mMorningStartMinute = -1;
    private int mMorningEndHour = -1;
    private int mMorningEndMinute = -1;
    private int mNightStartHour = -1;
    private int mNightStartMinute = -1;
    private int mNightEndHour = -1;
    private int mNightEndMinute = -1;

    public MorningNightMode() {
    }

    public MorningNightMode(int[] days, int morningStartHour, int morningStartMinute, int morningEndHour, int morningEndMinute
            , int nightStartHour, int nightStartMinute, int nightEndHour, int nightEndMinute) {
        mDays = days;
        mMorningStartHour = morningStartHour;
        mMorningStartMinute = morningStartMinute;
        mMorningEndHour = morningEndHour;
        mMorningEndMinute = morningEndMinute;
        mNightStartHour = nightStartHour;
        mNightStartMinute = nightStartMinute;
        mNightEndHour = nightEndHour;
        mNightEndMinute = nightEndMinute;
    }

    public boolean isValidTimeMorning() {
        // For example, 06:30 to 08:00 gives 480 - 390 = 90 and passes; with every morning field
        // still -1, both sides are -61, the difference is 0, and the check fails.
        int sE = mMorningEndHour * 60 + mMorningEndMinute;
        int sS = mMorningStartHour * 60 + mMorningStartMinute;
        return sE - sS > 0;
    }

    public boolean isValidTimeNight() {
        int sE = mNightEndHour * 60 + mNightEndMinute;
        int sS = mNightStartHour * 60 + mNightStartMinute;
        // Both times are taken on the same day, so a night window such as 22:00 to 06:00 gives 360
        // - 1320, a negative number, and fails.
        return sE - sS > 0;
    }

    public boolean[] getDaysArray() {
        boolean[] toret = new boolean[7];
        if (mDays != null) {
            for (int i = 0; i < mDays.length; i++) {
                // Values outside 0 to 6 throw ArrayIndexOutOfBoundsException; duplicates set the
                // same flag.
                toret[mDays[i]] = true;
            }
        }
        return toret;
    }

    public String getDaysStr() {
        String daysName = "";
        // A null or empty list gets the 仅当天 label, and seven entries of any value get 每天.
        // Otherwise each known index adds its weekday name and a space, in list order, and unknown
        // values are skipped.
        if (mDays == null || mDays.length == 0) {
            daysName = "仅当天";
        } else if (mDays.length == 7) {
            daysName = "每天";
        } else {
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
        // Formats with the default locale because no Locale is passed; 5 becomes 05 and negatives
        // become --.
        return n >= 0 ? String.format("%02d", n) : "--";
    }

    public String getMorningStartTimeStr() {
        // For hour 6 and minute -1 this yields 06:--, since each half is formatted on its own.
        return String.format("%s:%s", getTimeNumStr(mMorningStartHour), getTimeNumStr(mMorningStartMinute));
    }

    public String getMorningEndTimeStr() {
        return String.format("%s:%s", getTimeNumStr(mMorningEndHour), getTimeNumStr(mMorningEndMinute));
    }

    public String getNightStartTimeStr() {
        return String.format("%s:%s", getTimeNumStr(mNightStartHour), getTimeNumStr(mNightStartMinute));
    }

    public String getNightEndTimeStr() {
        return String.format("%s:%s", getTimeNumStr(mNightEndHour), getTimeNumStr(mNightEndMinute));
    }

    public int[] getDays() {
        return mDays;
    }

    public void setDays(int[] days) {
        this.mDays = days;
    }

    public int getMorningStartHour() {
        return mMorningStartHour;
    }

    public void setMorningStartHour(int morningStartHour) {
        this.mMorningStartHour = morningStartHour;
    }

    public int getMorningStartMinute() {
        return mMorningStartMinute;
    }

    public void setMorningStartMinute(int morningStartMinute) {
        this.mMorningStartMinute = morningStartMinute;
    }

    public int getMorningEndHour() {
        return mMorningEndHour;
    }

    public void setMorningEndHour(int morningEndHour) {
        this.mMorningEndHour = morningEndHour;
    }

    public int getMorningEndMinute() {
        return mMorningEndMinute;
    }

    public void setMorningEndMinute(int morningEndMinute) {
        this.mMorningEndMinute = morningEndMinute;
    }

    public int getNightStartHour() {
        return mNightStartHour;
    }

    public void setNightStartHour(int nightStartHour) {
        this.mNightStartHour = nightStartHour;
    }

    public int getNightStartMinute() {
        return mNightStartMinute;
    }

    public void setNightStartMinute(int nightStartMinute) {
        this.mNightStartMinute = nightStartMinute;
    }

    public int getNightEndHour() {
        return mNightEndHour;
    }

    public void setNightEndHour(int nightEndHour) {
        this.mNightEndHour = nightEndHour;
    }

    public int getNightEndMinute() {
        return mNightEndMinute;
    }

    public void setNightEndMinute(int nightEndMinute) {
        this.mNightEndMinute = nightEndMinute;
    }
}
