/*
 * Fetches a temperature value for a device and user. The response keeps the reply's "data" field
 * as a string in temp when the result code is 00000.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.net.http.BasicResponse;
import com.iss.loghandler.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlAPIGetTemperature extends HaierServerAPI {

	private static final String TAG = "ControlAPIGetTemperature";
	
	public static String sUrl = "";
	
	  public static String getUrl(String deviceId,String userId) {
		  sUrl = "/device/" + deviceId + "/weather/temperature?userId="+userId;
	      return sUrl;
	      }

	public ControlAPIGetTemperature(String deviceId,String userId) {
		super(getUrl(deviceId,userId), "IsBusinessApi");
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
		ControlAPIGetTemperatureResponse response = null;
		try {
			response = new ControlAPIGetTemperatureResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	public class ControlAPIGetTemperatureResponse extends BasicResponse {
		/**
		 * Stays null on any other code, so callers must check the code or test for null before
		 * using it.
		 */
		public String temp;

		public ControlAPIGetTemperatureResponse(JSONObject json)
				throws JSONException {
			super(json, null);
			System.out.println("json TemperatureBean == " + json);
			if (mRetCode.equals("00000")) {
				// getString throws if "data" is absent, and parseResponse then returns null
				// instead of a response.
				temp = json.getString("data");
				Log.e(TAG, temp);
			}
		}
	}

}
