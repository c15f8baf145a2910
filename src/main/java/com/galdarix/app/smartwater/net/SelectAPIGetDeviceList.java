/*
 * Fetches the devices bound to a user from the common server, keeps those whose type is "18" or
 * "19", and replaces the locally stored device list with them. Parsing happens in the inner
 * response class, which reads the outer instance's mContext and the static userid. setValue must
 * therefore be called before the reply arrives.
 */
package com.galdarix.app.smartwater.net;

import android.content.Context;

import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;
import com.iss.loghandler.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectAPIGetDeviceList extends HaierServerAPI {
	public static String sUrl = "";
	/**
	 * Static and set by getUrl, so it holds the user id of the most recently constructed instance;
	 * the response stores devices under that id.
	 */
	private static String userid;
	Context mContext;
	
	/**  
	 * @Description: 获取URL地址
	 * @return String
	 */
	public static String getUrl(String userId, String sequenceId, String typeIdentifier)
	{
		sUrl = "/commonapp/users/"+userId+"/devices?sequenceId="+sequenceId;
		userid = userId;
		return sUrl;
	}
	
	public void setValue(Context context)
	{
		mContext = context;
	}
	
	public SelectAPIGetDeviceList(String userId, String sequenceId,String istypeapi) {
		super(getUrl(userId, sequenceId, istypeapi), "IsCommonApi");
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
		
		return 1;
	}
	
	@Override
	protected BasicResponse parseResponse(JSONObject json) {
		GetDeviceListAPIResponse response = null;
		try {
			response = new GetDeviceListAPIResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	public class GetDeviceListAPIResponse extends BasicResponse 
	{
		public DeviceBean mDeviceBean;
		public ArrayList<DeviceBean> devices;

		public GetDeviceListAPIResponse(JSONObject json) throws JSONException {
			super(json, null);
			Log.e("GetDeviceListAPIResponse=====================", ""+json);
			
			{
				JSONArray array = json.getJSONArray("devices");
				devices = new ArrayList<DeviceBean>();
				// Runs whatever the return code. The local list is cleared before the array is
				// checked, so an empty "devices" array leaves no stored devices. A missing array
				// throws first, and the store is left unchanged.
				HaierAppSqliteDB.delAllDeviceBean(mContext);
				if (array != null && array.length() > 0)
				{
					for (int i = 0; i < array.length(); i++) 
					{
						JSONObject obj = (JSONObject) array.get(i);
						DeviceBean device = new DeviceBean();
						device.parseJSON(obj);
						if (device.getTypeBean().getType().equals("18") 
								|| device.getTypeBean().getType().equals("19")) {
							// 过滤数据，只保留类型为18和19的设备
							devices.add(device);
						}
					}
					
					// Insertion is skipped when no device passed the type filter, so the store
					// stays empty in that case.
					if(devices.size()>0)
					HaierAppSqliteDB.insertDeviceList(mContext, devices,userid);
					ArrayList<DeviceBean> sqldeviceBeans = new ArrayList<DeviceBean>();
					sqldeviceBeans = HaierAppSqliteDB.getDeviceList(mContext,userid);
				}

			}
		}

	}
}
