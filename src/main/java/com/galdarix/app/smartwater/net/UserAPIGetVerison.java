/*
 * Fetches the latest app version record from a fixed path and copies six string fields from the
 * reply into a response. Those fields are filled only when the return code equals "00000";
 * otherwise they stay null.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPIGetVerison extends HaierServerAPI {
	public static String sUrl = "/commonapp/appVersion/MB-GASBOILER-0000/latest?sequenceId=123";
	public UserAPIGetVerison() {
		super(sUrl, "IsCommonApi");
	}
	/**
	 * Ignores its three arguments and returns the base parameters unchanged.
	 */
	protected RequestParams getRequestParams(String accType,String userId,String sequenceId) {
		RequestParams ret = super.getRequestParams();
	return ret;
	}

	@Override
	public int isCookiedRequired() {
		return 2;
	}

	@Override
	public int getHttpRequestType() {
		return 1;
	}

	@Override
	protected BasicResponse parseResponse(JSONObject json) {

		GetVerisonResponse response = null;
		try {
			response = new GetVerisonResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	public class GetVerisonResponse extends BasicResponse {

		public String status;
		public String version;
		public String versionName;
		public String description;
		public String resId;
		public String force;
		public GetVerisonResponse(JSONObject json) throws JSONException {
			super(json, null);
			// getString throws when any of the six keys is missing. parseResponse then prints the
			// trace and returns null rather than a partly filled response.
			if (mRetCode.equals("00000")) {
				version = json.getString("version");
				versionName = json.getString("versionName");
				description = json.getString("description");
				resId = json.getString("resId");
				status = json.getString("status");
				force = json.getString("force");
			}
		}
	}
}
