package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.UserBean;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a new account: POST /commonapp/users/register with {"user": UserBean, "password"}.
 * The answer is the base response (00000, or 22100 for a password the server refuses).
 */
public class UserAPIUserRegitser extends HaierServerAPI {
	public static String sUrl = "/commonapp/users/register";
	private String mPassword;
	private UserBean mUserBean;

	public UserAPIUserRegitser(String password, UserBean userBean) {
		super(sUrl, "IsCommonApi");
		mPassword = password;
		mUserBean = userBean;
	}

	@Override
	protected RequestParams getRequestParams() {
		RequestParams ret = super.getRequestParams();
		JSONObject obj = new JSONObject();
		try {
			obj.put("user", mUserBean.toJSON());
			obj.put("password", mPassword);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ret.put("data", obj.toString());
		return ret;
	}

	@Override
	public int isCookiedRequired() {
		return 2;
	}

	@Override
	public int getHttpRequestType() {
		return 2;
	}
}
