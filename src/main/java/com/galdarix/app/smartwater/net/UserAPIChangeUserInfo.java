/*
 * Updates a user's profile on the common server. The constructor builds
 * /commonapp/users/<id>/profile and keeps the profile bean, and getRequestParams sends the bean's
 * JSON under a "userProfile" key, wrapped as a string in "data".
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.UserProfileBean;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPIChangeUserInfo extends HaierServerAPI {
	public static final String TAG = "UserAPIChangeUserInfo";
	public static String sUrl = "";
	private String userId;
	private UserProfileBean userProfile;

	/**
	 * @Description: 获取URL地址
	 * @return String
	 */
	public static String getUrl(String user) {
		sUrl = "/commonapp/users/" + user + "/profile";
		return sUrl;
	}

	/**
	 * @param userId
	 * @param userProfile
	 */
	public UserAPIChangeUserInfo(String userId, UserProfileBean userProfile) {
		super(getUrl(userId), "IsCommonApi");
		this.userId = userId;
		this.userProfile = userProfile;
	}

	@Override
	public int isCookiedRequired() {
		return 2;
	}

	@Override
	public int getHttpRequestType() {
		return 3;
	}

	@Override
	protected RequestParams getRequestParams() {
		RequestParams ret = super.getRequestParams();
		System.out.println("resId");
		JSONObject obj = new JSONObject();

		try {
			// userProfile must be non-null, because only JSONException is caught here and a null
			// bean throws out of getRequestParams. A JSONException leaves "data" as "{}".
			obj.put("userProfile", userProfile.toJSON());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ret.put("data", obj.toString());
		return ret;
	}
}
