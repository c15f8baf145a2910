/*
 * Holds a device's brand and model strings and converts them to and from a JSON object with the
 * keys brand and model.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAttributeBean extends BaseBean<DeviceAttributeBean> {

	private static final long serialVersionUID = 1L;
	private String mBrand;
	private String mModel;

	@Override
	public DeviceAttributeBean parseJSON(JSONObject jsonObj) {
		// Overwrites this instance and returns it, so DeviceBean can chain new
		// DeviceAttributeBean().parseJSON(...). Absent keys become empty strings.
		setBrand(jsonObj.optString("brand"));
		setModel(jsonObj.optString("model"));
		return this;
	}

	@Override
	public JSONObject toJSON() {
		// A null brand or model is left out, because put with a null value removes the key.
		JSONObject obj = new JSONObject();
		try {
			obj.put("brand", mBrand);
			obj.put("model", mModel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public DeviceAttributeBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public String getBrand() {
		return mBrand;
	}

	public void setBrand(String mBrand) {
		this.mBrand = mBrand;
	}

	public String getModel() {
		return mModel;
	}

	public void setModel(String mModel) {
		this.mModel = mModel;
	}

}
