/*
 * Wraps one URL string read from the "url" key of a JSON object. parseJSON returns a new instance
 * instead of filling the receiver. toJSON and the cursor and ContentValues conversions return
 * null.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInstructionBean extends BaseBean<ProductInstructionBean> {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ProductInstructionBean() {
	}

	public ProductInstructionBean(String url) {
		this.url = url;
	}

	/**
	 * getString throws when "url" is absent. The exception is then printed and the returned bean
	 * has a null url.
	 */
	@Override
	public ProductInstructionBean parseJSON(JSONObject jsonObj) {
		ProductInstructionBean bean = new ProductInstructionBean();
		try {
			bean.setUrl(jsonObj.getString("url"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public ProductInstructionBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

}
