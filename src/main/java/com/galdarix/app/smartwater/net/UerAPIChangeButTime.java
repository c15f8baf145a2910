/*
 * Updates a device record on the business server, sending the buy time and type as JSON text under
 * "data".
 */
package com.galdarix.app.smartwater.net;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UerAPIChangeButTime extends HaierServerAPI{
	public static String sUrl = "";
	private String type;
	private String buyTime;
	
	/**  
	 * @Description: 获取URL地址
	 * @return String
	 */
	public static String getUrl(String device,String buyType)
	{
		sUrl = "/device/"+device+"/update";
		return sUrl;
	}
	
	public UerAPIChangeButTime(String device,String type,String buytime) {
		// getUrl ignores its second argument, so the path depends only on the device id; "d1"
		// gives /device/d1/update.
		super(getUrl(device,buytime), "IsBusinessApi");
		this.type = type;
		this.buyTime =buytime;
	}
	
	@Override
	protected RequestParams getRequestParams() {
		RequestParams ret = super.getRequestParams();
		JSONObject obj = new JSONObject();
		// If a put throws, the exception is printed and the body is sent with whatever keys were
		// added before it.
		try {
			obj.put("buyTime", buyTime);
			obj.put("type", type);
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
		return 3;
	}

}
