/*
 * Holds four strings that describe a device type and converts them to and from JSON through the
 * BaseBean parseJSON and toJSON pair. parseJSON fills the receiving instance and returns it, and
 * toJSON writes the same four keys back. The cursor and ContentValues conversions return null.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceTypeBean extends BaseBean<DeviceTypeBean> {
	private static final long serialVersionUID = 1L;
	private String mType;
	private String mSubType;
	private String mSpecialCode;
	private String mTypeIdentifier;
	/**
	 * Uses optString, so a missing key gives an empty string instead of null and no exception is
	 * thrown. Each call overwrites all four fields of this instance.
	 */
	@Override
	public DeviceTypeBean parseJSON(JSONObject jsonObj) {
		setSpecialCode(jsonObj.optString("specialCode"));
		setSubType(jsonObj.optString("subType"));
		setType(jsonObj.optString("type"));
		setTypeIdentifier(jsonObj.optString("typeIdentifier"));
		return this;
	}

	/**
	 * JSONObject.put with a null value removes the key, so a field that was never set is left out
	 * of the result.
	 */
	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("type", mType);
			obj.put("subType", mSubType);
			obj.put("specialCode", mSpecialCode);
			obj.put("typeIdentifier", mTypeIdentifier);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public DeviceTypeBean cursorToBean(Cursor cursor) {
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

	public String getSubType() {
		return mSubType;
	}

	public void setSubType(String mSubType) {
		this.mSubType = mSubType;
	}

	public String getSpecialCode() {
		return mSpecialCode;
	}

	public void setSpecialCode(String mSpecialCode) {
		this.mSpecialCode = mSpecialCode;
	}

	public String getTypeIdentifier() {
		return mTypeIdentifier;
	}

	public void setTypeIdentifier(String mTypeIdentifier) {
		this.mTypeIdentifier = mTypeIdentifier;
	}


}
