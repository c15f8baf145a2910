/*
 * Renames a device for a user. The path holds both ids, and the body sends the new name as a JSON
 * string in the "data" parameter.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.UserLoginResetPwdBean;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPIUserChangeDeviceName extends HaierServerAPI {
	private UserLoginResetPwdBean mUserLoginResetPwdBean;
	public static String sUrl = "";
	/**
	 * The name the latest getUrl call stored; getRequestParams sends the name held by this instance.
	 */
	private static String deviceName;
	private String mDeviceName;
	
	/**
	 * For userId "u1" and deviceId "d1" this returns "/commonapp/users/u1/devices/d1/name".
	 */
	public static String getUrl(String userId, String deviceId,String name) {
		sUrl = "/commonapp/users/" + userId + "/devices/" + deviceId + "/name";
		deviceName = name;
		return sUrl;
	}

	public UserAPIUserChangeDeviceName(String userId, String deviceId, String name) {
		super(getUrl(userId,deviceId,name), "IsCommonApi");
		mDeviceName = name;
	}

	@Override
	protected RequestParams getRequestParams() {
		RequestParams ret = super.getRequestParams();
		JSONObject obj = new JSONObject();
		try {
			// With name "Kitchen", data becomes a JSON string holding "name":"Kitchen" and
			// "sequenceId":"123456". Because org.json's put removes a key given a null value, a
			// null name leaves only sequenceId.
			obj.put("name",mDeviceName);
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
