/*
 * Holds one scheduled time slot: begin and end time, a temperature, a weekday string, a name, and
 * three booking fields (id, booking status and send status). It converts to and from JSON through
 * parseJSON and toJSON. It travels between Android components as a Parcelable through
 * writeToParcel, the Parcel constructor and CREATOR. toCompareString gives a reduced text form
 * that covers only the slot's own settings.
 */
package com.galdarix.app.smartwater.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class DateBean implements Parcelable {
	// 开始时间
	private String mBeginTime;
	// 结束时间
	private String mEndTime;
	// 饮用水温
	private String mTemperature;
	private String mWeekday;
	// 时间名称
	private String mName;
	// 预约ID
	private String mBookId;
	// 预约状态
	private String mBookStatus;
	// 发送状态
	private String mSendStatus;

	/**
	 * Defaults a new slot to 18:00 to 19:00, temperature "40", the seven-character weekday string
	 * "0000001" and name "在家". The three booking fields stay null.
	 */
	public DateBean() {
		this.mBeginTime = "18:00";
		this.mEndTime = "19:00";
		this.mTemperature="40";
		this.mWeekday = "0000001";
		this.mName="在家";
	}
	public DateBean(String mBeginTime, String mEndTime, String mTemperature,
			String mWeekday, String mName, String mBookId, String mBookStatus,
			String mSendStatus) {
		super();
		this.mBeginTime = mBeginTime;
		this.mEndTime = mEndTime;
		this.mTemperature = mTemperature;
		this.mWeekday = mWeekday;
		this.mName = mName;
		this.mBookId = mBookId;
		this.mBookStatus = mBookStatus;
		this.mSendStatus = mSendStatus;
	}
	/**
	 * Returns a new bean rather than filling the receiver. It starts from the constructor
	 * defaults, but every setter is then called with optString, so a missing key yields "" and not
	 * the default. For example, {"beginTime":"07:00"} gives endTime "" rather than "19:00".
	 */
	public DateBean parseJSON(JSONObject jsonObj) {
		DateBean bean = new DateBean();
		bean.setBeginTime(jsonObj.optString("beginTime"));
		bean.setEndTime(jsonObj.optString("endTime"));
		// The temperature travels under the JSON key "data", matching toJSON.
		bean.setTemperature(jsonObj.optString("data"));
		bean.setWeekday(jsonObj.optString("weekday"));
		bean.setName(jsonObj.optString("name"));
		bean.setBookId(jsonObj.optString("bookId"));
		bean.setBookStatus(jsonObj.optString("bookStatus"));
		bean.setSendStatus(jsonObj.optString("sendStatus"));
		return bean;
	}

	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("beginTime", mBeginTime);
			obj.put("endTime", mEndTime);
			obj.put("data", mTemperature);
			obj.put("weekday", mWeekday);
			obj.put("name", mName);
			obj.put("bookId", mBookId);
			obj.put("bookStatus", mBookStatus);
			obj.put("sendStatus", mSendStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public String getBeginTime() {
		return mBeginTime;
	}

	public void setBeginTime(String mBeginTime) {
		this.mBeginTime = mBeginTime;
	}

	public String getEndTime() {
		return mEndTime;
	}

	public void setEndTime(String mEndTime) {
		this.mEndTime = mEndTime;
	}

	public String getTemperature() {
		return mTemperature;
	}

	public void setTemperature(String mTemperature) {
		this.mTemperature = mTemperature;
	}

	public String getWeekday() {
		return mWeekday;
	}

	public void setWeekday(String mWeekday) {
		this.mWeekday = mWeekday;
	}

	public String getBookId() {
		return mBookId;
	}

	public void setBookId(String mBookId) {
		this.mBookId = mBookId;
	}

	public String getBookStatus() {
		return mBookStatus;
	}

	public void setBookStatus(String mBookStatus) {
		this.mBookStatus = mBookStatus;
	}

	public String getSendStatus() {
		return mSendStatus;
	}

	public void setSendStatus(String mSendStatus) {
		this.mSendStatus = mSendStatus;
	}

	/**
	 * Parcelable requires this field so the system can rebuild DateBean instances.
	 * createFromParcel delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<DateBean> CREATOR = new Creator<DateBean>() {

		@Override
		public DateBean[] newArray(int size) {
			return new DateBean[size];
		}

		@Override
		public DateBean createFromParcel(Parcel source) {
			return new DateBean(source);
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here (begin, end, name, temperature, weekday, then the booking fields)
		// must match the read order in DateBean(Parcel). Reordering either side alone shifts every
		// later value into the wrong field.
		dest.writeString(mBeginTime);
		dest.writeString(mEndTime);
		dest.writeString(mName);
		dest.writeString(mTemperature);
		dest.writeString(mWeekday);
		//预约参数
		dest.writeString(mBookId);
		dest.writeString(mBookStatus);
		dest.writeString(mSendStatus);
	}
	/**
	 * Reads fields in exactly the order writeToParcel wrote them. It does not apply the
	 * no-argument defaults, so null values that were written stay null.
	 */
	public DateBean(Parcel source){
		mBeginTime=source.readString();
		mEndTime=source.readString();
		mName=source.readString();
		mTemperature=source.readString();
		mWeekday=source.readString();
		//预约参数
		mBookId=source.readString();
		mBookStatus=source.readString();
		mSendStatus=source.readString();
	}
	@Override
	public String toString() {
		return "DateBean [mBeginTime=" + mBeginTime + ", mEndTime=" + mEndTime
				+ ", mTemperature=" + mTemperature + ", mWeekday=" + mWeekday
				+ ", mName=" + mName + ", mBookId=" + mBookId
				+ ", mBookStatus=" + mBookStatus + ", mSendStatus="
				+ mSendStatus + "]";
	}
	/**
	 * Includes only begin, end, temperature and name. Two slots that differ only in weekday or
	 * booking fields therefore produce equal strings.
	 */
	public String toCompareString() {
		return "[mBeginTime=" + mBeginTime + ", mEndTime=" + mEndTime
				+ ", mTemperature=" + mTemperature + ", mName="+ mName + "]";
	}
	
	
}
