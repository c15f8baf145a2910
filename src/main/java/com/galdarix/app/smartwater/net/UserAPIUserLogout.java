/*
 * Logs the user out by posting a body that carries only a fixed sequenceId; no reply parsing is
 * overridden here.
 */
package com.galdarix.app.smartwater.net;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPIUserLogout extends HaierServerAPI {
	private String mSequenceId;
	public static String sUrl = "/security/userlogout";

	public UserAPIUserLogout() {
		super(sUrl,"IsFeedBack");
	}

	@Override
	protected RequestParams getRequestParams() {
		RequestParams ret = super.getRequestParams();
		JSONObject obj = new JSONObject();
		try {
			// data becomes the JSON string {"sequenceId":"20140305102633000001"}, the same value
			// the login body sends.
			obj.put("sequenceId", "20140305102633000001");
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
