/*
 * Carries a device protocol version string and a nested SmartLinkVersionBean, and maps both to and
 * from a JSON object whose nested part sits under "smartlink". parseJSON fills this instance and
 * hands the nested object to SmartLinkVersionBean.parseJSON; toJSON reverses that. The cursor and
 * ContentValues conversions return null.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceVersionBean extends BaseBean<DeviceVersionBean> {
	private static final long serialVersionUID = 1L;
	private String mEProtocolVer;
	private SmartLinkVersionBean mVersionBean;
	/**
	 * eProtocolVer is set first. If "smartlink" is missing or is not an object, getJSONObject
	 * throws, the exception is printed, and mVersionBean keeps whatever it held before.
	 */
	@Override
	public DeviceVersionBean parseJSON(JSONObject jsonObj) {
		try {
			setEProtocolVer(jsonObj.optString("eProtocolVer"));
			setSVersionBean(new SmartLinkVersionBean().parseJSON(jsonObj.getJSONObject("smartlink")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public JSONObject toJSON() {
		// "smartlink" is written only when mVersionBean is non-null. It is set only by
		// setSVersionBean or by a parseJSON that found "smartlink".
		JSONObject obj = new JSONObject();
		try {
			obj.put("eProtocolVer", mEProtocolVer);
			if (mVersionBean != null) {
				obj.put("smartlink", mVersionBean.toJSON());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public DeviceVersionBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public String getEProtocolVer() {
		return mEProtocolVer;
	}

	public void setEProtocolVer(String mEProtocolVer) {
		this.mEProtocolVer = mEProtocolVer;
	}

	public SmartLinkVersionBean getVersionBean() {
		return mVersionBean;
	}

	/**
	 * This is the only setter for mVersionBean; its name does not mirror the getVersionBean
	 * getter.
	 */
	public void setSVersionBean(SmartLinkVersionBean mVersionBean) {
		this.mVersionBean = mVersionBean;
	}

}
