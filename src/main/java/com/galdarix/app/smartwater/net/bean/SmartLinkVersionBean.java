/*
 * Holds four version strings of a device's smart-link module and converts them to and from JSON,
 * with parseJSON reading the keys that toJSON writes. It has no table of its own: cursorToBean and
 * beanToValues return null.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Smart-link module versions of a device ("smartlink" in DeviceVersionBean); stored serialised in the device table.
 */
public class SmartLinkVersionBean extends BaseBean<SmartLinkVersionBean> {
	/**
	 * Fixed version of the serialised form. Changing it makes objects serialised earlier fail to
	 * deserialise with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String mSmartLinkSoftwareVersion;
	private String mSmartLinkHardwareVersion;
	private String mSmartLinkDevfileVersion;
	private String mSmartLinkPlatform;

	/** Reads the keys toJSON writes; a missing key gives "". */
	@Override
	public SmartLinkVersionBean parseJSON(JSONObject jsonObj) {
		// Because optString never throws, parseJSON needs no try block and always returns this.
		// Even an empty object gives a bean with all four fields set to "".
		mSmartLinkSoftwareVersion = jsonObj.optString("smartLinkSoftwareVersion");
		mSmartLinkHardwareVersion = jsonObj.optString("smartLinkHardwareVersion");
		mSmartLinkDevfileVersion = jsonObj.optString("smartLinkDevfileVersion");
		mSmartLinkPlatform = jsonObj.optString("smartLinkPlatform");
		return this;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			// Round trip: a field parsed as "" is written back as "". A field left null by a fresh
			// bean or by a setter is omitted, because JSONObject.put with null removes the key.
			obj.put("smartLinkSoftwareVersion", mSmartLinkSoftwareVersion);
			obj.put("smartLinkHardwareVersion", mSmartLinkHardwareVersion);
			obj.put("smartLinkDevfileVersion", mSmartLinkDevfileVersion);
			obj.put("smartLinkPlatform", mSmartLinkPlatform);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public SmartLinkVersionBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public String getSmartLinkSoftwareVersion() {
		return mSmartLinkSoftwareVersion;
	}

	public String getSmartLinkPlatform() {
		return mSmartLinkPlatform;
	}

	public void setSmartLinkSoftwareVersion(String mSmartLinkSoftwareVersion) {
		this.mSmartLinkSoftwareVersion = mSmartLinkSoftwareVersion;
	}

	public void setSmartLinkHardwareVersion(String mSmartLinkHardwareVersion) {
		this.mSmartLinkHardwareVersion = mSmartLinkHardwareVersion;
	}

	public void setSmartLinkDevfileVersion(String mSmartLinkDevfileVersion) {
		this.mSmartLinkDevfileVersion = mSmartLinkDevfileVersion;
	}

	public void setSmartLinkPlatform(String mSmartLinkPlatform) {
		this.mSmartLinkPlatform = mSmartLinkPlatform;
	}
}
