package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.UserVerifyActivitionBean;
import com.loopj.android.http.RequestParams;

/**
 * Checks a verification code: POST /commonapp/uvcs/{code}/verify with the bean. The answer is the
 * base response (00000, 22100 wrong or failed, 22101 user exists).
 */
public class UserAPIUserVerifyActivition extends HaierServerAPI {
	public static String sUrl = "";
	private UserVerifyActivitionBean mBean;

	public static String getUrl(String code) {
		sUrl = "/commonapp/uvcs/" + code + "/verify";
		return sUrl;
	}

	public UserAPIUserVerifyActivition(String code, UserVerifyActivitionBean bean) {
		super(getUrl(code), "IsCommonApi");
		mBean = bean;
	}

	@Override
	protected RequestParams getRequestParams() {
		RequestParams ret = super.getRequestParams();
		ret.put("data", mBean.toJSON().toString());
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
