/*
 * Unbinds a device from a user on the common server with request type 4, using a path that carries
 * the user id both in the path and as the userIds query, plus a fixed sequenceId of 123.
 */
package com.galdarix.app.smartwater.net;

import com.loopj.android.http.RequestParams;

public class SelectAPIRemoveBindInfo extends HaierServerAPI{
	public static String sUrl = "";
	
	/**  
	 * @Description: 获取URL地址
	 * @return String
	 */
	public static String getUrl(String deviceId, String userId)
	{
		sUrl = "/commonapp/users/"+userId+"/devices/"+deviceId+"?sequenceId=123&userIds="+userId;
		return sUrl;
	}
	
	public SelectAPIRemoveBindInfo(String deviceId,String userId) {
		super(getUrl(deviceId, userId), "IsCommonApi");
	}
	
	@Override
	protected RequestParams getRequestParams() {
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
		return 4;
	}
}
