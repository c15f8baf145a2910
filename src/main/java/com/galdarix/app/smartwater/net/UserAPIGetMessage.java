/*
 * Fetches a device's base information for a user from the business server and parses the reply's
 * "data" object into a GetMessageBean. getUrl builds the path /device/<id>/baseInfo?userId=<user>
 * and also records the user id in a static field.
 */
package com.galdarix.app.smartwater.net;

import android.content.Context;

import com.galdarix.app.smartwater.net.bean.GetMessageBean;
import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPIGetMessage extends HaierServerAPI{
	public static String sUrl = "";
	/**
	 * Static and shared by every instance, so it reflects the most recent getUrl call.
	 */
	private static String userid;
	private static String device;
	private static String machline;
	Context mContext;
	
	/**  
	 * @Description: 获取URL地址
	 * @return String
	 */
	public static String getUrl(String user, String devices)
	{
		userid = user;
		sUrl = "/device/"+devices+"/baseInfo?userId="+userid;
		return sUrl;
	}
	
	public void setValue(Context context)
	{
		mContext = context;
	}

	public UserAPIGetMessage(String user, String device) 
	{
		super(getUrl(user, device), "IsBusinessApi");
	}
	
	protected RequestParams getRequestParams(String type, String newPassword, String id)
    {
        RequestParams ret = super.getRequestParams();
        return ret;
    }
	
	@Override
	public int isCookiedRequired() 
	{
		return 2;
	}
	
	@Override
	public int getHttpRequestType() 
	{
		
		return 1;
	}
	
	@Override
	protected BasicResponse parseResponse(JSONObject json) {
		GetMessageResponse response = null;
		try
		{
			response = new GetMessageResponse(json);
		}
		catch(JSONException e)
    	{
    		e.printStackTrace();
    		response = null;
    	}
		return response;
	}
	
	public class GetMessageResponse extends BasicResponse{
		public GetMessageBean bean;

		public GetMessageResponse(JSONObject json) throws JSONException {
			super(json, null);
			System.out.println("json getMessage  == "+json);
			// The bean starts empty, so it is non-null when the return code is not "00000". When
			// the code is "00000", a missing "data" object throws and parseResponse returns null.
			bean = new GetMessageBean();
			if (mRetCode.equals("00000"))
			{
				JSONObject jobj = json.getJSONObject("data");
				bean = bean.parseJSON(jobj);
			}
		}
	}
}
