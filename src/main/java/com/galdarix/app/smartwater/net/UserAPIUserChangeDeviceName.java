package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.UserLoginResetPwdBean;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPIUserChangeDeviceName extends HaierServerAPI {
	private UserLoginResetPwdBean mUserLoginResetPwdBean;
	public static String sUrl = "";
	/**
	 * The name is static, not per instance. getRequestParams sends whichever name the most recent
	 * getUrl call stored.
	 */
	private static String deviceName;
	
	public static String getUrl(String userId, String deviceId,String name) {
		sUrl = "/commonapp/users/" + userId + "/devices/" + deviceId + "/name";
		deviceName = name;
		return sUrl;
	}

	public UserAPIUserChangeDeviceName(String userId, String deviceId, String name) {
		super(getUrl(userId,deviceId,name), "IsCommonApi");
	}

	@Override
	protected RequestParams getRequestParams() {
		RequestParams ret = super.getRequestParams();
		JSONObject obj = new JSONObject();
		try {
			// The body sent as "data" is {"name":<name>,"sequenceId":"123456"}.
			obj.put("name",deviceName);
			obj.put("sequenceId", "123456");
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
		return 3;
	}
}
