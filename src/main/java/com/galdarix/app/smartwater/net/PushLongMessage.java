/*
 * Requests push messages by id from the push-message server. The caller passes the full relative
 * path to the constructor, then calls setvalue to supply the app id, message ids, user id and
 * language before the request is built. getRequestParams wraps these in a PushMessageBean and
 * sends them as a JSON string under "data". The response type only runs the base parsing and logs
 * the raw reply.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.app.smartwater.net.bean.PushMessageBean;
import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;
import com.iss.loghandler.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PushLongMessage extends HaierServerAPI{

	
	
	/**
	 * Static and overwritten by each constructor call through getUrl.
	 */
	public static String sUrl = "";
	private String mAppId;
	private String mMessageIds;
	private String mUserId;
	private String mLocal;
	
	/**  
	 * @Description: 获取URL地址
	 * @return String
	 */
	public static String getUrl(String url)
	{
		sUrl = url;
		return sUrl;
	}
	
	public PushLongMessage(String url) {
		super(getUrl(url), PushLongMessage.API_PUSHMESSAGE_SERVER);
	}
	
	/**
	 * Must run before getRequestParams; any field left unset reaches the bean as null.
	 */
	public void setvalue(String appId, String message_ids, String user_id,
			String luserlanguage)
	{
		mAppId = appId;
		mMessageIds = message_ids;
		mUserId = user_id;
		mLocal = luserlanguage;
		
	}
	
	@Override
	protected RequestParams getRequestParams() {
		RequestParams ret = super.getRequestParams();

        JSONObject obj = new JSONObject();
        
        PushMessageBean mPushMessageBean = new PushMessageBean();
        mPushMessageBean.setmAppId(mAppId);
        mPushMessageBean.setmMessageIds(mMessageIds);
        mPushMessageBean.setmUserId(mUserId);
        mPushMessageBean.setmLocal(mLocal);
        
        try
        {
            // If toJSON throws, the error is only printed and obj stays empty, so "data" is sent
            // as "{}".
            obj.put("GetMsgById", mPushMessageBean.toJSON());
        }
        catch (JSONException e)
        {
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

	@Override
	protected BasicResponse parseResponse(JSONObject json)
			throws JSONException {
		
		Log.e("PushMassageAPIResponse++++++++++++", "");
		PushMassageAPIResponse response = null;
		try
		{
			response = new PushMassageAPIResponse(json);
		}
		catch(JSONException e)
    	{
    		e.printStackTrace();
    		response = null;
    		Log.e("PushMassageAPIResponse==============", ""+e.getMessage());
    	}
		
		return response;
	}
	
	public class PushMassageAPIResponse extends BasicResponse
	{
		public DeviceBean mDeviceBean;
		public PushMassageAPIResponse(JSONObject json) throws JSONException {
			super(json, null);
			
			Log.e("PushMassageAPIResponse=====================", ""+json);
		}
	}

}
