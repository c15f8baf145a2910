/*
 * Request for a verification code whose five values are fixed by the constructor and have no
 * setters. toJSON writes them under same-named keys for UserAPIGetActivitionCode to send as
 * "data". The bean is write-only: parseJSON, cursorToBean and beanToValues return null.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request of UserAPIGetActivitionCode: send a verification code for loginName to sendTo.
 */
public class GetActivitionCodeBean extends BaseBean<GetActivitionCodeBean> {
	private static final long serialVersionUID = 1L;
	private String mLoginName;
	private String mAccType;
	private String mValidateType;
	private String mValidateScene;
	private String mSendTo;

	/**
	 * Arguments are stored as given. A null argument is dropped from the JSON, because
	 * JSONObject.put with a null value removes the key.
	 */
	public GetActivitionCodeBean(String loginName, String accType, String validateType, String validateScene, String sendTo) {
		this.mLoginName = loginName;
		this.mAccType = accType;
		this.mValidateType = validateType;
		this.mValidateScene = validateScene;
		this.mSendTo = sendTo;
	}

	@Override
	public GetActivitionCodeBean parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("loginName", mLoginName);
			obj.put("accType", mAccType);
			obj.put("validateType", mValidateType);
			obj.put("validateScene", mValidateScene);
			obj.put("sendTo", mSendTo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public GetActivitionCodeBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
