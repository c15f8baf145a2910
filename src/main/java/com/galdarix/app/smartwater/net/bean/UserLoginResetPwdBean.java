/*
 * Body of the password reset. The constructor fixes the new password, the account type and the
 * transaction id, and toJSON writes them as "newPassword", "accType" and "transactionId". The bean
 * is only sent; parseJSON, cursorToBean and beanToValues return null.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Body of UserAPIResetPwd: the new password, the account type and the verified code's transaction id.
 */
public class UserLoginResetPwdBean extends BaseBean<UserLoginResetPwdBean> {
	private static final long serialVersionUID = 1L;
	private String mNewPassword;
	private String mAccType;
	private String mTransactionId;

	/**
	 * A null argument leaves its key out of the body, since JSONObject.put with a null value
	 * removes it.
	 */
	public UserLoginResetPwdBean(String newPassword, String accType, String transactionId) {
		this.mNewPassword = newPassword;
		this.mAccType = accType;
		this.mTransactionId = transactionId;
	}

	@Override
	public UserLoginResetPwdBean parseJSON(JSONObject jsonObj) {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("newPassword", mNewPassword);
			obj.put("accType", mAccType);
			obj.put("transactionId", mTransactionId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public UserLoginResetPwdBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
}
