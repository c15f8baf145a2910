package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.GetActivitionCodeBean;
import com.loopj.android.http.RequestParams;

/**
 * Asks for a verification code to be sent (again) to the phone or mailbox of the bean:
 * POST /commonapp/uvcs. The answer is the base response.
 */
public class UserAPIGetActivitionCode extends HaierServerAPI {
	public static String sUrl = "/commonapp/uvcs";
	private GetActivitionCodeBean mBean;

	public UserAPIGetActivitionCode(GetActivitionCodeBean bean) {
		super(sUrl, "IsCommonApi");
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
