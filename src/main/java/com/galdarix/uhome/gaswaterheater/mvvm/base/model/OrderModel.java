/*
 * Represents one reservation by wrapping a UASOrder and passing its string fields through. Static
 * helpers convert "HH:mm" times to minutes of the day and turn a seven-character weekday mask,
 * index 0 as Monday through 6 as Sunday with '1' marking a selected day, into indices and back.
 * isCurPeriod checks the device clock against the order's day and time window. The Parcelable
 * support writes and reads only the wrapped UASOrder.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASOrder;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * 预约的数据类
 */

public class OrderModel implements Parcelable {

    /**
     * Default record, replaced only by a non-null argument to setUASOrder.
     */
    private UASOrder mUASOrder = new UASOrder();

    public OrderModel(UASOrder UASOrder) {
        setUASOrder(UASOrder);
    }

    public void setUASOrder(UASOrder UASOrder) {
        if (UASOrder != null) {
            this.mUASOrder = UASOrder;
        }
    }

    public static String getType(boolean isHeaterOrWater) {
        return isHeaterOrWater ? "HEATING" : "WATER";
    }

    public static int getItemMax(boolean isHeaterOrWater) {
        return isHeaterOrWater ? 3 : 2;
    }


    /**
     * 将 HH:mm 格式的时间转换为当天的总分钟数
     *
     * @return
     */
    public static int getMinuteInDay(String time) {
        // "08:30" gives 8*60+30 = 510. Null, empty, or text without exactly one colon gives 0.
        // Non-numeric parts throw NumberFormatException, because nothing here catches it.
        if (!TextUtils.isEmpty(time)) {
            String[] timeStrs = time.split(":");
            if (timeStrs.length == 2) {
                int hour = Integer.parseInt(timeStrs[0]);
                int minute = Integer.parseInt(timeStrs[1]);
                return hour * 60 + minute;
            }
        }
        return 0;
    }

    /**
     * Returns the index of the first '1' only: "0010000" gives 2, and "0110000" gives 1. A mask
     * with no '1', or one not exactly seven characters long, gives -1.
     */
    public static int getSingleWeekDay(String weekDay) {
        if (!TextUtils.isEmpty(weekDay)) {
            char[] chars = weekDay.toCharArray();
            if (chars.length == 7) {
                for (int i = 0; i < chars.length; i++) {
                    switch (chars[i]) {
                        case '1':
                            return i;
                    }
                }
            }
        }

        return -1;
    }

    public static String getAllWeekDayStr() {
        return "1111111";
    }

    public static int[] getAllWeekDays() {
        int[] iArray = new int[]{0, 1, 2, 3, 4, 5, 6};
        return iArray;
    }

    /**
     * int[] 根据值获取对应的周期字符串
     *
     * @param weekDayArray
     * @return
     */
    public static String getWeekDayStr(int... weekDayArray) {
        // Starts from all '0' and sets one '1' per index: (0, 2) gives "1010000". Indices outside
        // 0 to 6 are skipped, repeats are harmless, and null gives "0000000".
        char[] chars = new char[7];
        Arrays.fill(chars, '0');
        if (weekDayArray != null) {
            for (int weekDay : weekDayArray) {
                if (weekDay >= 0 && weekDay <= 6) {
                    chars[weekDay] = '1';
                }
            }
        }
        return new String(chars);
    }

    /**
     * Index 0 picks the hour and 1 the minute: ("08:30", 1) gives 30. Bad input logs a stack trace
     * and gives 0.
     */
    @Nullable
    private static int parseHourMinute(String time, int hourOrMinute) {
        if (!TextUtils.isEmpty(time)) {
            String[] hourMinute = time.split(":");
            if (hourMinute.length == 2) {
                try {
                    return Integer.parseInt(hourMinute[hourOrMinute]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        }
        return 0;
    }

    /**
     * Only the first selected day of the mask is checked. The window includes both ends, so a
     * window whose begin comes after its end never matches.
     */
    public boolean isCurPeriod() {
        String endTime = getEndTime();
        String beginTime = getBeginTime();
        int weekDay = getSingleWeekDay(getWeekday());

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        //0~6作为索引
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (dayOfWeek == -1) {
            dayOfWeek = 6;
        }
        if (dayOfWeek == weekDay) {
            // Current minute of the day, for example 14:05 gives 845, compared with the values
            // from getMinuteInDay.
            int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            int end = getMinuteInDay(endTime);
            int begin = getMinuteInDay(beginTime);
            if (minute >= begin && minute <= end) {
                return true;
            }
        }
        return false;
    }

    /**
     * 比较当前时间在不在开始和结束之间
     *
     * @param beginL     开始的总分钟
     * @param endL       结束的总分钟
     * @param weekDayInt weekDay
     * @return
     */
    public static boolean isCurPeriod(int beginL, int endL, int weekDayInt) {
        // The same check as the instance version, but with the minutes and weekday index already
        // worked out by the caller.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        //0~6作为索引
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (dayOfWeek == -1) {
            dayOfWeek = 6;
        }
        if (dayOfWeek == weekDayInt) {
            int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            if (minute >= beginL && minute <= endL) {
                return true;
            }
        }
        return false;
    }

    public int getBeginHour() {
        return parseHourMinute(getBeginTime(), 0);
    }

    public int getBeginMinute() {
        return parseHourMinute(getBeginTime(), 1);
    }

    public int getEndHour() {
        return parseHourMinute(getEndTime(), 0);
    }

    public int getEndMinute() {
        return parseHourMinute(getEndTime(), 1);
    }

    /**
     * The order's data string holds the temperature: "45" gives 45, while null or non-numeric text
     * gives 0. setTempSetting writes it back as a decimal string.
     */
    public int getTempSetting() {
        int temperature = 0;
        try {
            temperature = Integer.parseInt(getData());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return temperature;
    }

    public void setTempSetting(int temperature) {
        setData(String.valueOf(temperature));
    }

    /**
     * The first selected weekday index, or -1 if the mask selects none.
     */
    public int getCurWeekday() {
        return getSingleWeekDay(getWeekday());
    }

    public UASOrder getUASOrder() {
        return mUASOrder;
    }

    public String getBookId() {
        return mUASOrder.getBookId();
    }

    public void setBookId(String bookId) {
        mUASOrder.setBookId(bookId);
    }

    public String getBeginTime() {
        return mUASOrder.getBeginTime();
    }

    public void setBeginTime(String beginTime) {
        mUASOrder.setBeginTime(beginTime);
    }

    public String getEndTime() {
        return mUASOrder.getEndTime();
    }

    public void setEndTime(String endTime) {
        mUASOrder.setEndTime(endTime);
    }

    public String getData() {
        return mUASOrder.getData();
    }

    public void setData(String data) {
        mUASOrder.setData(data);
    }

    public String getWeekday() {
        return mUASOrder.getWeekday();
    }

    public void setWeekday(String weekday) {
        mUASOrder.setWeekday(weekday);
    }

    public String getName() {
        return mUASOrder.getName();
    }

    public void setName(String name) {
        mUASOrder.setName(name);
    }

    public String getBookStatus() {
        return mUASOrder.getBookStatus();
    }

    public void setBookStatus(String bookStatus) {
        mUASOrder.setBookStatus(bookStatus);
    }

    public String getSendStatus() {
        return mUASOrder.getSendStatus();
    }

    public void setSendStatus(String sendStatus) {
        mUASOrder.setSendStatus(sendStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the wrapped UASOrder is written, and the Parcel constructor below reads it back
        // with the UASOrder class loader.
        dest.writeParcelable(this.mUASOrder, flags);
    }

    protected OrderModel(Parcel in) {
        this.mUASOrder = in.readParcelable(UASOrder.class.getClassLoader());
    }

    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel source) {
            return new OrderModel(source);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };
}
