/*
 * Body sent when a verification code is checked. The constructor fixes five strings and toJSON
 * writes them under same-named keys; the code itself travels in UserAPIUserVerifyActivition's URL,
 * not here. parseJSON, cursorToBean and beanToValues return null.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Body of UserAPIUserVerifyActivition: whose code is checked, how it was sent and for what.
 */
public class UserVerifyActivitionBean extends BaseBean<UserVerifyActivitionBean> {
	private static final long serialVersionUID = 1L;
	private String mLoginName;
	private String mValidateType;
	private String mValidateScene;
	private String mAccType;
	private String mTransactionId;

	/**
	 * The argument order differs from GetActivitionCodeBean, with accType fourth after
	 * validateScene. All arguments are Strings, so a call with swapped arguments still compiles.
	 */
	public UserVerifyActivitionBean(String loginName, String validateType, String validateScene, String accType, String transactionId) {
		this.mLoginName = loginName;
		this.mValidateType = validateType;
		this.mValidateScene = validateScene;
		this.mAccType = accType;
		this.mTransactionId = transactionId;
	}

	@Override
	public UserVerifyActivitionBean parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		// A null transactionId, or any other null argument, is left out of the JSON rather than
		// sent as null.
		JSONObject obj = new JSONObject();
		try {
			obj.put("loginName", mLoginName);
			obj.put("validateType", mValidateType);
			obj.put("validateScene", mValidateScene);
			obj.put("accType", mAccType);
			obj.put("transactionId", mTransactionId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public UserVerifyActivitionBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
