/*
 * Body of the password-recovery code request. The constructor fixes six values and toJSON writes
 * each under its own key for UserAPIGetFindPasswordActivitionCode. Compared with
 * GetActivitionCodeBean it adds sequenceId, placed second in the constructor. All six parameters
 * are Strings, so a call with swapped arguments still compiles.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request of UserAPIGetFindPasswordActivitionCode: send a code to find the password of loginName.
 */
public class GetFindPasswordActivitionCodeBean extends BaseBean<GetFindPasswordActivitionCodeBean> {
	private static final long serialVersionUID = 1L;
	private String mLoginName;
	private String mSequenceId;
	private String mAccType;
	private String mValidateType;
	private String mValidateScene;
	private String mSendTo;

	public GetFindPasswordActivitionCodeBean(String loginName, String sequenceId, String accType, String validateType, String validateScene, String sendTo) {
		this.mLoginName = loginName;
		this.mSequenceId = sequenceId;
		this.mAccType = accType;
		this.mValidateType = validateType;
		this.mValidateScene = validateScene;
		this.mSendTo = sendTo;
	}

	@Override
	public GetFindPasswordActivitionCodeBean parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		// A null argument leaves its key out of the body, because JSONObject.put with a null value
		// removes the mapping.
		JSONObject obj = new JSONObject();
		try {
			obj.put("loginName", mLoginName);
			obj.put("sequenceId", mSequenceId);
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
	public GetFindPasswordActivitionCodeBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
