/*
 * Wraps a single URL string taken from the "url" key of a JSON object. parseJSON creates and
 * returns a new instance instead of filling the receiver. toJSON and the cursor and ContentValues
 * conversions return null.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetyInstructionBean extends BaseBean<SafetyInstructionBean> {
	private String url;

	public SafetyInstructionBean() {
	}

	public SafetyInstructionBean(String url) {
		this.url = url;
	}

	/**
	 * A missing "url" key makes getString throw. The exception is printed and the new bean is
	 * returned with a null url.
	 */
	@Override
	public SafetyInstructionBean parseJSON(JSONObject jsonObj) {
		SafetyInstructionBean bean = new SafetyInstructionBean();
		try {
			bean.setUrl(jsonObj.getString("url"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public SafetyInstructionBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

}
