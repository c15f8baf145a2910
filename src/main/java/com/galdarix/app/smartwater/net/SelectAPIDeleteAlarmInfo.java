/*
 * Deletes alarms for a device through the business server's batch-delete path. It sends the alarm
 * id string as "alarmIds" inside a JSON "data" field, and no response parser is defined here.
 */
package com.galdarix.app.smartwater.net;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAPIDeleteAlarmInfo extends HaierServerAPI{
	public static String sUrl = "";
	/**
	 * Static copy of the last alarm id passed to any constructor; the request body uses the
	 * per-instance mAlarmId.
	 */
	public static String alarmId;
	private String mAlarmId;
	
	/**  
	 * @Description: 获取URL地址
	 * @return String
	 */
	public static String getUrl(String deviceId,String userId)
	{
		sUrl = "/device/"+deviceId+"/alarm/batch/delete?userId="+userId;
		return sUrl;
	}
	
	/**
	 * The argument order is deviceId, alarm_id, userId, while getUrl takes deviceId, userId.
	 */
	public SelectAPIDeleteAlarmInfo(String deviceId,String alarm_id,String userId) {
		super(getUrl(deviceId,userId),  "IsBusinessApi");
		SelectAPIDeleteAlarmInfo.alarmId = alarm_id;
		this.mAlarmId = alarm_id;
	}
	
	@Override
	protected RequestParams getRequestParams() {
		RequestParams ret = super.getRequestParams();
		JSONObject obj = new JSONObject();
		try {
			obj.put("alarmIds", mAlarmId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ret.put("data", obj.toString());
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
		
		return 2;
	}

}
