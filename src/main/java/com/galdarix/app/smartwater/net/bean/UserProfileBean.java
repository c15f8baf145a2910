/*
 * Carries a single resource id string and converts it to and from a JSON object under the key
 * resId; the no-argument constructor leaves the id null until it is set.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileBean extends BaseBean<UserProfileBean> {

	private String resId;

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public UserProfileBean() {

	}

	public UserProfileBean(String redsId) {
		this.resId = redsId;
	}

	@Override
	public UserProfileBean parseJSON(JSONObject jsonObj) {

		UserProfileBean bean = new UserProfileBean();
		try {
			// getString throws when resId is missing, and the exception is only printed, so a bean
			// with a null id is still returned.
			bean.setResId(jsonObj.getString("resId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			// A null resId is passed straight to put, so the key's presence in the output depends
			// on how JSONObject treats null values.
			obj.put("resId", resId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public UserProfileBean cursorToBean(Cursor cursor) {
	
		return null;
	}

	@Override
	public ContentValues beanToValues() {
	
		return null;
	}

	@Override
	public String toString() {
		return "UserProfileBean [resId="
				+ resId + "]";
	}

}
