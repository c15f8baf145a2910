/*
 * Holds a booking status and a weekday string for a reservation. parseJSON builds a new bean from
 * the bookStatus and weekday keys and returns it, leaving the receiver unchanged, while toJSON
 * writes this instance's own fields.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationStatusBean extends BaseBean<ReservationStatusBean> {
	private static final long serialVersionUID = 1L;
	private String mBookStatus;
	private String mWeekday;

	/**
	 * Both keys are read in one try block. If bookStatus is absent, weekday is never read and both
	 * stay null. If only weekday is absent, the status is kept.
	 */
	@Override
	public ReservationStatusBean parseJSON(JSONObject jsonObj) {
		ReservationStatusBean bean = new ReservationStatusBean();
		try {
			bean.setBookStatus(jsonObj.getString("bookStatus"));
			bean.setWeekday(jsonObj.getString("weekday"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * The keys written here carry the m prefix, mBookStatus and mWeekday, unlike the keys that
	 * parseJSON reads.
	 */
	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("mBookStatus", mBookStatus);
			obj.put("mWeekday", mWeekday);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public ReservationStatusBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public String getBookStatus() {
		return mBookStatus;
	}

	public void setBookStatus(String mBookStatus) {
		this.mBookStatus = mBookStatus;
	}

	public String getWeekday() {
		return mWeekday;
	}

	public void setWeekday(String mWeekday) {
		this.mWeekday = mWeekday;
	}

	@Override
	public String toString() {
		return "ReservationStatusBean [mBookStatus=" + mBookStatus + ", mWeekday=" + mWeekday + "]";
	}

	
}
