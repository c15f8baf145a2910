/*
 * Holds the result code, message and access token of one server call, plus the raw reply when
 * built from JSON, and lists the code strings callers compare against, such as SUCCESS. Both
 * constructors replace any message that mentions a connection failure with one fixed
 * connection-failure text.
 */
package com.galdarix.net.http;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicResponse {
	public String mRetCode;
	public String mRetInfo;
    public JSONObject json;
	public String mAccessToken;
	public static final String SUCCESS = "00000";
	/** 业务上的失败 */
	public static final String ERROR_CODE = "22100";
	/** 无法联系服务器 */
	public static final String NETWORK_EXCEPTION = "";
	/** 连接超时 */
	public static final String TIME_OUT = "";
	/** 网关反馈的异常 */
	public static final String JSON_EXCEPTION = "";

	public static final String ERROR_NO_USER = "22101";
	/**新版本升级提示*/
	public static final String APP_VERSION_UPDATE = "";
	
	public static final String WEIBO_OAUTH_LOGIN_FAILED = "";
	
	public static final String QQ_OAUTH_LOGIN_FAILED = "";
	
	/**邮箱已存在!*/
	public static final String ERROR_EMAIL_EXIST = "22104";
	/**手机号已存在!*/
	public static final String ERROR_PHONE_EXIST = "22105";
	
	/**Cookie 失效错误*/
	public static final String COOKIE_EXPIRED = "";
	
	public BasicResponse(String resultCode, String msg, String accessToken) {
		super();
		mRetCode = resultCode;
		try {
			// The try only guards the substitution; the message, possibly null, is stored either
			// way.
			if (msg != null&&msg.contains("无法连接")) {
				msg = "无法连接服务器,请检查您的网络连接";
			}
		} catch (Exception e) {

		}
		mRetInfo = msg;
		mAccessToken = accessToken;
	}

	public BasicResponse(JSONObject json, String accessToken) {
		super();
        this.json = json;
		// Reads retCode and retInfo first; if either key is missing, the catch falls back to the
		// code and msg keys. Messages over 40 characters here, or over 35 in the fallback, are
		// also swapped for the fixed text, so a 50-character retInfo becomes that text.
		try {
			mRetCode = json.getString("retCode");
			mRetInfo = json.getString("retInfo");		
		if((mRetInfo != null && mRetInfo.contains("无法连接"))||mRetInfo.length()>40)
				mRetInfo = "无法连接服务器,请检查您的网络连接";
			mAccessToken = accessToken;
		} catch (JSONException e) {
			e.printStackTrace();
			try {
				mRetCode = json.getString("code");
				mRetInfo = json.getString("msg");
				if((mRetInfo != null && mRetInfo.contains("无法连接"))||mRetInfo.length()>35)
					mRetInfo = "无法连接服务器,请检查您的网络连接";
				mAccessToken = accessToken;
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}
	  public JSONObject getJsonObject(){
	    	return json;
	    }

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("result = " + mRetCode).append(" ");
		sb.append("msg = " + mRetInfo).append(" ");

		return sb.toString();
	}

	public interface APIFinishCallback {
		public void OnRemoteApiFinish(BasicResponse response);
	}

}
