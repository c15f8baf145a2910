/*
 * Logs a user in by posting a JSON body with the login id, password and login type, then reads the
 * user id when the return code is "00000". The no-argument constructor expects setValue to supply
 * the credentials, while the seven-argument one fills the m-prefixed fields. getRequestParams
 * reads only loginId, password and loginType, so setValue must run before the parameters are
 * built, whichever constructor was used.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPIUserLogin extends HaierServerAPI {
	
	private String mUserName;
	public static String sUrl = "/security/userlogin";
	private String loginType;
	private String password;
	private String loginId;



	private String mClientIp;
	private String mSourceName;
	private String mSecretKey;
	private String mPassword;
	private String mCoappName;
	private String mCosessionId;
	public UserAPIUserLogin() {
		super(sUrl, "IsFeedBack");
	}
	/**
	 * Maps the mUserName argument to loginId. These three fields are the only credentials the
	 * request body carries.
	 */
	public void setValue(String mUserName,String password,String loginType){
		this.loginId = mUserName;
		this.password = password;
		this.loginType = loginType;
	}
	public UserAPIUserLogin(String secretKey,String coappName,String userName,
			String password,String clientIp,String sourceName,String CosessionId) {
		super(sUrl, "IsFeedBack");
		mSecretKey = secretKey;
		mCoappName = coappName;
		mUserName = userName;
		mPassword = password;
		mClientIp = clientIp;
		mSourceName = sourceName;
		mCosessionId = CosessionId;
		
	}

	@Override
	protected RequestParams getRequestParams() {
		 JSONObject obj = new JSONObject();
		 try {
			 // sequenceId and accType are fixed strings. A loginId, password or loginType left
			 // null is dropped from the body, since put with a null value removes the key.
			 obj.put("sequenceId", "20140305102633000001");
			 obj.put("accType", "0");
			 obj.put("loginId", loginId);
			 obj.put("password",password);
			 obj.put("loginType",loginType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		  RequestParams ret = super.getRequestParams();
	       ret.put("data", obj.toString());
		return ret;

	}

	@Override
	public int isCookiedRequired() {
		return 2;
	}

	@Override
	public int getHttpRequestType() {
		return 2;
	}

	@Override
	protected BasicResponse parseResponse(JSONObject json) {
		UserAPIUserRegitserResponse response = null;
		try {
			response = new UserAPIUserRegitserResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	public class UserAPIUserRegitserResponse extends BasicResponse {

		public String mUserId;
		
		public UserAPIUserRegitserResponse(JSONObject json) throws JSONException {
			super(json, null);
			if (mRetCode.equals("00000")) {
				// optString returns an empty string when "userId" is absent, so this line never
				// makes parseResponse return null. mUserId stays null only when the return code
				// differs.
				mUserId = json.optString("userId");
			}
		}
	}
}
