/*
 * Holds four type-related strings (type, subType, specialCode and typeIdentifier) and converts
 * them to and from a JSON object that uses those same key names.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStaBtusBean extends BaseBean<DeviceStaBtusBean> {

	private static final long serialVersionUID = 1L;
	// Type
	private String mType;
	// Sub Type
	private String mSubType;
	// SpecialCode
	private String mSpecialCode;
	// TypeIdentifier
	private String mTypeIdentifier;
	
	@Override
	public DeviceStaBtusBean parseJSON(JSONObject jsonObj) {
		// Fills and returns this instance, and each missing key becomes an empty string. For
		// example, {"type":"a"} sets mSubType, mSpecialCode and mTypeIdentifier to "".
		setSpecialCode(jsonObj.optString("specialCode"));
		setSubType(jsonObj.optString("subType"));
		setType(jsonObj.optString("type"));
		setTypeIdentifier(jsonObj.optString("typeIdentifier"));
		return this;
	}

	@Override
	public JSONObject toJSON() {
		// The keys match the ones parseJSON reads, so toJSON output parses back to equal values.
		// Empty strings from parseJSON are written as "", while fields never set (null) are left
		// out because put with null removes the key.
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
	public DeviceStaBtusBean cursorToBean(Cursor cursor) {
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
