/*
 * Holds water, gas and data strings plus a public check flag for one history entry. parseJSON
 * reads only the "content" key into the data field, and toJSON writes water, gas and data under
 * title, type and data. The cursor and ContentValues conversions return null.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerHistoryBean extends BaseBean<PowerHistoryBean> {
	private static final long serialVersionUID = 1L;
	private String mWater;
	private String mGas;
	private String mData;
	/**
	 * Public and not part of the JSON form, so its value exists only in memory.
	 */
	public boolean isCheck;
	

	/**
	 * Water and gas are not touched here, so they keep any values set earlier through their
	 * setters.
	 */
	@Override
	public PowerHistoryBean parseJSON(JSONObject jsonObj) {
		setData(jsonObj.optString("content"));
		return this;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("title", mWater);
			obj.put("type", mGas);
			obj.put("data", mData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public PowerHistoryBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public String getmWater() {
		return mWater;
	}

	public void setmWater(String mWater) {
		this.mWater = mWater;
	}

	public String getmGas() {
		return mGas;
	}

	public void setmGas(String mGas) {
		this.mGas = mGas;
	}

	public String getData() {
		return mData;
	}

	public void setData(String mData) {
		this.mData = mData;
	}

}
