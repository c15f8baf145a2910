/*
 * Holds a device location as three strings (city code, longitude and latitude) and converts it to
 * and from a JSON object with the keys cityCode, longitude and latitude.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DevicLocationBean extends BaseBean<DevicLocationBean>  {

	private static final long serialVersionUID = 1L;
	private String mCityCode;
	private String mLongitude;
	private String mLatitude;

	@Override
	public DevicLocationBean parseJSON(JSONObject jsonObj) {
		// Fills and returns this same instance, so a reused bean is overwritten. A missing key
		// gives an empty string; for example, {"cityCode":"a"} leaves longitude and latitude as
		// "".
		setmCityCode(jsonObj.optString("cityCode"));
		setmLongitude(jsonObj.optString("longitude"));
		setmLatitude(jsonObj.optString("latitude"));
		return this;
	}

	@Override
	public JSONObject toJSON() {
		// Null fields are omitted, because JSONObject.put with a null value removes the key.
		JSONObject obj = new JSONObject();
		try {
			obj.put("cityCode", mCityCode);
			obj.put("longitude", mLongitude);
			obj.put("latitude", mLatitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public DevicLocationBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public String getmCityCode() {
		return mCityCode;
	}

	public void setmCityCode(String mCityCode) {
		this.mCityCode = mCityCode;
	}

	public String getmLongitude() {
		return mLongitude;
	}

	public void setmLongitude(String mLongitude) {
		this.mLongitude = mLongitude;
	}

	public String getmLatitude() {
		return mLatitude;
	}

	public void setmLatitude(String mLatitude) {
		this.mLatitude = mLatitude;
	}

}
