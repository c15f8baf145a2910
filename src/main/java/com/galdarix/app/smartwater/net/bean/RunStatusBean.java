/*
 * Holds a type and value string pair for one run status item. parseJSON returns a new bean filled
 * from the type and value keys. toJSON writes the same two keys from this instance, so its output
 * parses back to the same pair.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class RunStatusBean extends BaseBean<RunStatusBean> {
	private static final long serialVersionUID = 1L;
	private String mType;
	private String mValue;

	/**
	 * If "type" is absent, getString throws before "value" is read, and both are left null in the
	 * returned bean.
	 */
	@Override
	public RunStatusBean parseJSON(JSONObject jsonObj) {
		RunStatusBean bean = new RunStatusBean();
		try {
			bean.setType(jsonObj.getString("type"));
			bean.setValue(jsonObj.getString("value"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("type", mType);
			obj.put("value", mValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public RunStatusBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public String getType() {
		return mType;
	}

	public void setType(String mType) {
		this.mType = mType;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String mValue) {
		this.mValue = mValue;
	}

}
