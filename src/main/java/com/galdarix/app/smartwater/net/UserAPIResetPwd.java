/*
 * Sends a password reset for a login name, carrying the bean's JSON string as the "data"
 * parameter; no reply parsing is overridden here.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.UserLoginResetPwdBean;
import com.loopj.android.http.RequestParams;
import com.iss.loghandler.Log;

public class UserAPIResetPwd extends HaierServerAPI {
	private UserLoginResetPwdBean mUserLoginResetPwdBean;
	public static String sUrl = "";

	/**
	 * The login name becomes a path segment as is. The resulting path is logged and kept in the
	 * shared sUrl.
	 */
	public static String getUrl(String loginName) {
		sUrl = "/commonapp/users/" + loginName + "/resetPwd";
		Log.i("重置密码：",sUrl);
		return sUrl;
	}
	public UserAPIResetPwd(String loginName, UserLoginResetPwdBean resetPwdBean) {
		super(getUrl(loginName), "IsCommonApi");
		mUserLoginResetPwdBean = resetPwdBean;
	}

	@Override
	protected RequestParams getRequestParams() {
		RequestParams ret = super.getRequestParams();
		// toJSON is called on the stored bean, so a null bean throws NullPointerException when the
		// parameters are built.
		ret.put("data", mUserLoginResetPwdBean.toJSON().toString());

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
