/*
 * Holds one weekly schedule entry as eight strings and flattens it into a Parcel so it can be
 * passed between components. writeToParcel and the Parcel constructor must list the fields in
 * exactly the same order, because a Parcel stores values by position only. Adding or reordering a
 * field in one without the other shifts every later value.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One weekly order: name, data = temperature, "HH:mm" begin/end, weekday = 7-char "0100000",
 * bookStatus "ON"/"OFF". Parcelable because OrderModel travels in Intents.
 */
public class UASOrder implements Parcelable {
    private String bookId;
    private String name;
    private String data;
    private String beginTime;
    private String endTime;
    /**
     * One character per day; which index maps to which weekday is set by the code that builds and
     * reads the string.
     */
    private String weekday;
    private String bookStatus;
    private String sendStatus;

    /**
     * Leaves every field null for callers that fill the entry through setters.
     */
    public UASOrder() {
    }

    /**
     * Reads the fields back in write order, and null strings written by writeToParcel come back as
     * null.
     */
    protected UASOrder(Parcel in) {
        bookId = in.readString();
        name = in.readString();
        data = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        weekday = in.readString();
        bookStatus = in.readString();
        sendStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(name);
        dest.writeString(data);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(weekday);
        dest.writeString(bookStatus);
        dest.writeString(sendStatus);
    }

    @Override
    public int describeContents() {
        // Zero, because the entry holds no file descriptors.
        return 0;
    }

    /**
     * The platform finds this field by the name CREATOR to rebuild entries, including arrays of
     * them.
     */
    public static final Creator<UASOrder> CREATOR = new Creator<UASOrder>() {
        @Override
        public UASOrder createFromParcel(Parcel in) {
            return new UASOrder(in);
        }

        @Override
        public UASOrder[] newArray(int size) {
            return new UASOrder[size];
        }
    };

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }
}
