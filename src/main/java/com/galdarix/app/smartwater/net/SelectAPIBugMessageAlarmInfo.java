/*
 * Fetches the details of one alarm for a device and user from the business server, then parses the
 * reply's "data" object into an AlarmBean.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.AlarmBean;
import com.galdarix.net.http.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAPIBugMessageAlarmInfo extends HaierServerAPI{
	public static String sUrl = "";

	/**  
	 * @Description: 获取URL地址
	 * @return String
	 */
	public static String getUrl(String deviceId,String userId,String alarm_id)
	{
		// With deviceId "d1", alarm_id "7" and userId "u", the path is
		// /device/d1/alarm/7/getMssage?userId=u. The ids are inserted as given, without URL
		// encoding.
		sUrl = "/device/"+deviceId+"/alarm/"+alarm_id+"/getMssage?userId="+userId;
		return sUrl;
	}
	
	public SelectAPIBugMessageAlarmInfo(String deviceId,String userId,String alarm_id) {
		super(getUrl(deviceId,userId,alarm_id), "IsBusinessApi");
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
		BugAlarmInfoAPIResponse response = null;
		try
		{
			response = new BugAlarmInfoAPIResponse(json);
		}
		catch(JSONException e)
    	{
    		e.printStackTrace();
    		response = null;
    	}
		return response;
	}
	
	public class BugAlarmInfoAPIResponse extends BasicResponse
	{
		public AlarmBean mAlarmList;
		public BugAlarmInfoAPIResponse(JSONObject json) throws JSONException {
			super(json, null);
			System.out.println("alarm === "+json);
			// Starts as an empty bean, so callers get a non-null value when the return code is not
			// "00000". When the code is "00000", a missing "data" object throws and the whole
			// response becomes null.
			mAlarmList = new AlarmBean();
			if (mRetCode.equals("00000"))
			{
				AlarmBean alist = new AlarmBean();
				JSONObject array = json.getJSONObject("data");
				mAlarmList = mAlarmList.parseJSON(array);
			}
		}
	}

}
