/*
 * Looks up one user by id and account type and pulls the user's status out of the nested reply.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.net.http.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPIQueryUserInfo extends HaierServerAPI {
	private String userId;
	private String accType;
	private static String sUrl = "";
	
	/**
	 * Like the other getUrl methods, it overwrites the shared sUrl. For userId "u1" and accType
	 * "0" it returns "/commonapp/users/u1?sequenceId=123&accType=0&idType=0".
	 */
	public static String getUrl(String userId, String accType) {
		sUrl = "/commonapp/users/" + userId + "?sequenceId=123&accType="
				+ accType + "&idType=0";
		return sUrl;
	}

	public UserAPIQueryUserInfo(String userId, String accType) {
		super(getUrl(userId, accType), "IsCommonApi");
		this.userId = userId;
		this.accType = accType;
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

		UserAPIQueryUserInfoResponse response = null;
		try {
			response = new UserAPIQueryUserInfoResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	public class UserAPIQueryUserInfoResponse extends BasicResponse {
		public String status = null;

		public UserAPIQueryUserInfoResponse(JSONObject json)
				throws JSONException {
			super(json, null);
			System.out
					.println("json++++++++++++++++++++++++++++++query userinfo == "
							+ json);
			// status stays null unless the return code is "00000". In that case a missing "user"
			// object, "userBase" object or "status" key throws, and parseResponse returns null.
			if (mRetCode.equals("00000")) {
				status = json.getJSONObject("user").getJSONObject("userBase")
						.getString("status");
			}
		}

	}
}
