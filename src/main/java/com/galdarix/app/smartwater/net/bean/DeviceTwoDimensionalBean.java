/*
 * Holds the fields of a device-binding request, filled one by one through the setters, and sends
 * them as JSON through toJSON. The bean only goes outward: parseJSON, cursorToBean and
 * beanToValues all return null, so it cannot be read from an answer or stored in the database.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Body of BinderTwoDimensionalMachine: the app id and the scanned machine code of a bound device with its location.
 */
public class DeviceTwoDimensionalBean extends BaseBean<DeviceTwoDimensionalBean> {
	private static final long serialVersionUID = 1L;
	private String mAppId;
	private String mMachineId;
	private String mLongitude;
	private String mLatitude;

	@Override
	public DeviceTwoDimensionalBean parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		// Unset fields are null, and JSONObject.put with a null value removes the key, so those
		// fields are left out of the body rather than sent as null.
		JSONObject obj = new JSONObject();
		try {
			obj.put("appId", mAppId);
			obj.put("machineId", mMachineId);
			obj.put("longitude", mLongitude);
			obj.put("latitude", mLatitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public DeviceTwoDimensionalBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public void setAppId(String mAppId) {
		this.mAppId = mAppId;
	}

	public void setMachineId(String mMachineId) {
		this.mMachineId = mMachineId;
	}

	public void setLongitude(String mLongitude) {
		this.mLongitude = mLongitude;
	}

	public void setLatitude(String mLatitude) {
		this.mLatitude = mLatitude;
	}
}
