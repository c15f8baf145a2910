/*
 * Fetches the safety introduction for a device from the business API at /device/{id}/introduce,
 * with request type 1 and no extra parameters, then turns the data object of a successful reply
 * into a SafetyInstructionBean.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.SafetyInstructionBean;
import com.galdarix.net.http.BasicResponse;
import com.iss.loghandler.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckSafetyInstructionAPI extends HaierServerAPI {

	public static String sUrl = "";

	public static String getUrl(String device) {
		sUrl = "/device/" + device + "/introduce";
		return sUrl;
	}

	public CheckSafetyInstructionAPI(String device) {
		super(getUrl(device), "IsBusinessApi");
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
		BasicResponse response = null;
		try {
			response = new CheckSafetyInstructionAPIResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	public class CheckSafetyInstructionAPIResponse extends BasicResponse {
		public SafetyInstructionBean bean;

		public CheckSafetyInstructionAPIResponse(JSONObject json)
				throws JSONException {
			super(json, null);
			Log.i("CheckSafetyInstructionAPI", "json++++= "+json);
			// Defaults to an empty SafetyInstructionBean, which is kept when the return code
			// differs from "00000".
			bean = new SafetyInstructionBean();
			if (mRetCode.equals("00000")) {
				// A missing or non-object data field throws here, and parseResponse turns that
				// into a null result.
				JSONObject jobj = json.getJSONObject("data");
				if (jobj != null) {
					bean = bean.parseJSON(jobj);
				}
			}
		}
	}
}
