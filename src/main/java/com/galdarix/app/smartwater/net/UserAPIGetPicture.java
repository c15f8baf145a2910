/*
 * Requests the info record for one resource id and reads the reply's "uri" field into a response
 * object. The path is built by the static getUrl inside the constructor's super call, so it exists
 * before the base class receives it.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.net.http.BasicResponse;
import com.iss.loghandler.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPIGetPicture extends HaierServerAPI {
	public final static String TAG = "UserAPIGetPicture";
	private String resId;
	public static String sUrl = "";
	
	/**
	 * Overwrites the shared sUrl on every call, so sUrl holds the path of the most recently built
	 * request. For resId "abc" it returns "/commonapp/resources/abc/info?sequenceId=123", with the
	 * id inserted as is.
	 */
	public static String getUrl(String resId) {
		sUrl = "/commonapp/resources/" + resId + "/info?sequenceId=123";
		return sUrl;
	}
	public UserAPIGetPicture(String resId) {
		super(getUrl(resId), "IsCommonApi");
		this.resId = resId;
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

		UserAPIGetPictureResponse response = null;
		try {
			// If the reply lacks "uri", getString throws, the trace is printed and null is
			// returned in place of a response.
			response = new UserAPIGetPictureResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	public class UserAPIGetPictureResponse extends BasicResponse {
		public String url;
		public UserAPIGetPictureResponse(JSONObject json) throws JSONException {
			super(json, null);

			Log.i(TAG,"hahahahaahahahahhhhhhhhhhhhhhhhhhhhhhhhhh"+json+"+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
			url = json.getString("uri");
		}

	}
}
