/*
 * Holds three string levels, normal, high and low, that can pass between Android components as a
 * Parcelable and can be read from or written to JSON. Each field starts with a default, "20", "30"
 * and "50", which the no-argument constructor keeps. The Parcel constructor reads the strings in
 * the same order that writeToParcel writes them, and CREATOR uses that constructor to rebuild
 * beans.
 */
package com.galdarix.app.smartwater.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class EnergySavingBean implements Parcelable {
	private String mNormal = "20";
	private String mHigh = "30";
	private String mLow = "50";
	public static final Parcelable.Creator<EnergySavingBean> CREATOR = new Creator<EnergySavingBean>() {

		@Override
		public EnergySavingBean[] newArray(int size) {
			return new EnergySavingBean[size];
		}

		@Override
		public EnergySavingBean createFromParcel(Parcel source) {
			return new EnergySavingBean(source);
		}
	};

	public EnergySavingBean() {
	}

	public EnergySavingBean(String normal, String high, String low) {
		this.mNormal = normal;
		this.mHigh = high;
		this.mLow = low;
	}

	/**
	 * Builds and returns a new bean and leaves the receiver unchanged. Because optString yields an
	 * empty string for a missing key, the defaults are replaced even when the JSON lacks a key:
	 * for example, {"normal":"25"} gives normal "25", high "" and low "".
	 */
	public EnergySavingBean parseJSON(JSONObject jsonObj) {
		EnergySavingBean bean = new EnergySavingBean();
		bean.setNormal(jsonObj.optString("normal")); 
		bean.setHigh(jsonObj.optString("high")); 
		bean.setLow(jsonObj.optString("low"));
		return bean;
	}

	public  JSONObject toJSON(){
		JSONObject obj = new JSONObject();
		try {
			obj.put("normal", mNormal);
			obj.put("high", mHigh);
			obj.put("low", mLow);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order normal, high, low must match the Parcel constructor. Changing it on either side
	 * would assign the values to the wrong fields on the receiving end.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mNormal);
		dest.writeString(mHigh);
		dest.writeString(mLow);
	}

	public String getNormal() {
		return mNormal;
	}

	public void setNormal(String mNormal) {
		this.mNormal = mNormal;
	}

	public String getHigh() {
		return mHigh;
	}

	public void setHigh(String mHigh) {
		this.mHigh = mHigh;
	}

	public String getLow() {
		return mLow;
	}

	public void setLow(String mLow) {
		this.mLow = mLow;
	}

	public EnergySavingBean(Parcel source) {
		mNormal = source.readString();
		mHigh = source.readString();
		mLow = source.readString();
	}

	@Override
	public String toString() {
		return "EnergySavingBean [mNormal=" + mNormal + ", mHigh=" + mHigh + ", mLow=" + mLow + "]";
	}
	
	
}
