/*
 * Holds one temperature value as a string under the JSON key "mValue". parseJSON and toJSON both
 * use that key, so toJSON output parses back to the same value. parseJSON returns a new bean
 * instead of filling this one.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class TemperatureBean extends BaseBean<TemperatureBean> {
	private static final long serialVersionUID = 1L;
	private String mValue;

	/**
	 * When "mValue" is absent, the exception is printed and the returned bean's value is null,
	 * which toString then shows as value=null.
	 */
	@Override
	public TemperatureBean parseJSON(JSONObject jsonObj) {
		TemperatureBean bean = new TemperatureBean();
		try {
			bean.setValue(jsonObj.getString("mValue"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("mValue", mValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public TemperatureBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		mValue = value;
	}

	@Override
	public String toString() {
		return "TemperatureBean [value=" + mValue + "]";
	}

}
