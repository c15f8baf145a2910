/*
 * Fetches the alarm history of one device for one user and turns the answer into a list of
 * AlarmBean. The constructor builds the relative URL with getUrl and sends it to the business
 * server, and parseResponse wraps the JSON in BugAlarmInfoAPIResponse. That response fills the
 * list only when the return code is 00000.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.AlarmBean;
import com.galdarix.net.http.BasicResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fault history of a device: GET /device/{deviceId}/alarm?userId=, "data" an array of alarms.
 * (SelectAPIBugMessageAlarmInfo reads one alarm.)
 */
public class SelectAPIBugAlarmInfo extends HaierServerAPI {
	/**
	 * Static and shared by every instance, so each getUrl call overwrites it with the URL built
	 * last.
	 */
	public static String sUrl = "";

	public static String getUrl(String deviceId, String userId) {
		sUrl = "/device/" + deviceId + "/alarm?userId=" + userId;
		return sUrl;
	}

	public SelectAPIBugAlarmInfo(String deviceId, String userId) {
		super(getUrl(deviceId, userId), "IsBusinessApi");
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
		BugAlarmInfoAPIResponse response = null;
		try {
			// A JSONException, such as a missing "data" array on 00000, is printed, and null is
			// returned instead of a response.
			response = new BugAlarmInfoAPIResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	public class BugAlarmInfoAPIResponse extends BasicResponse {
		public ArrayList<AlarmBean> mAlarmList;

		public BugAlarmInfoAPIResponse(JSONObject json) throws JSONException {
			super(json, null);
			// The list is created before the code check, so a failed request gives an empty list
			// rather than null.
			mAlarmList = new ArrayList<AlarmBean>();
			if (mRetCode.equals("00000")) {
				JSONArray array = json.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					mAlarmList.add(new AlarmBean().parseJSON(array.getJSONObject(i)));
				}
			}
		}
	}
}
