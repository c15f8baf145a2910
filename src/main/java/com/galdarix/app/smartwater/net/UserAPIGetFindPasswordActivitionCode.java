/*
 * Asks for a password-recovery code for the account described by a
 * GetFindPasswordActivitionCodeBean. getRequestParams adds the bean's JSON as the "data" form
 * field, and the request goes to the common server as type 2, which is POST in ISSServerAPI's
 * numbering. parseResponse returns a response that holds the transaction id.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.GetFindPasswordActivitionCodeBean;
import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for a code to find a lost password: POST /commonapp/uvcs. On 00000 the answer carries the
 * "transactionId" that the code check and the password reset send back.
 */
public class UserAPIGetFindPasswordActivitionCode extends HaierServerAPI {
	/**
	 * Same URL and path as UserAPIGetActivitionCode; only the body bean and the parsed answer
	 * differ.
	 */
	public static String sUrl = "/commonapp/uvcs";
	private GetFindPasswordActivitionCodeBean mBean;

	public UserAPIGetFindPasswordActivitionCode(GetFindPasswordActivitionCodeBean bean) {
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

	@Override
	protected BasicResponse parseResponse(JSONObject json) {
		UserAPIGetFindPasswordActivitionCodeResponse response = null;
		try {
			response = new UserAPIGetFindPasswordActivitionCodeResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	public class UserAPIGetFindPasswordActivitionCodeResponse extends BasicResponse {
		public String mTransactionId;

		public UserAPIGetFindPasswordActivitionCodeResponse(JSONObject json) throws JSONException {
			super(json, null);
			// On any other code mTransactionId stays null. On 00000 a missing "transactionId"
			// throws, so parseResponse returns null.
			if (mRetCode.equals("00000")) {
				mTransactionId = json.getString("transactionId");
			}
		}
	}
}
