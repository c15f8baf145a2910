/*
 * Queries a device's run status for a user and type, and turns each entry of the reply's "data"
 * array into a RunTimeBean. The path from getUrl is passed to the base with "IsBusinessApi",
 * unlike the requests that pass "IsCommonApi".
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.RunTimeBean;
import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAPIRunTime extends HaierServerAPI {
	public static String sUrl;
	/**
	 * For deviceId "d1", userId "u1" and type "2" this returns
	 * "/device/d1/runStatus?userId=u1&typeId=2" and stores it in the shared sUrl.
	 */
	public static String getUrl(String deviceId, String userId,String type) {
		sUrl = "/device/" + deviceId + "/runStatus?userId=" + userId
				+ "&typeId=" + type;
		return sUrl;
	}

	public UserAPIRunTime(String deviceId, String userId,String type) {
		super(getUrl(deviceId, userId,type), "IsBusinessApi");
	}

	/**
	 * Ignores its arguments and returns the base parameters unchanged.
	 */
	protected RequestParams getRequestParams(String accType, String userId,
			String sequenceId) {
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
		RunTimeResponse response = null;
		try {
			response = new RunTimeResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	public class RunTimeResponse extends BasicResponse {
		public final ArrayList<RunTimeBean> mRunTimeBean;

		public RunTimeResponse(JSONObject json) throws JSONException {

			super(json, null);
			System.out.println("alarm === " + json);
			// The list is created before the return-code check, so a reply with any other code
			// gives an empty list, not null.
			mRunTimeBean = new ArrayList<RunTimeBean>();
			if (mRetCode.equals("00000")) {
				JSONArray array = json.getJSONArray("data");
				// Beans keep the array's order, so a "data" array of two objects yields two
				// entries. A missing "data" key or a non-object element throws, and parseResponse
				// returns null.
				for (int i = 0; i < array.length(); i++) {
					RunTimeBean bean = new RunTimeBean();
					mRunTimeBean.add(bean.parseJSON(array.getJSONObject(i)));
				}
			}
		}

	}
}
