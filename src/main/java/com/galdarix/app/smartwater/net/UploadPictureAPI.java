/*
 * Asks the business server to accept an invoice picture for a device. The body sent under "data"
 * is a fixed JSON object with a ".jpg" type and a fixed title, and the reply's data.url is exposed
 * as jsonData.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;
import com.iss.loghandler.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPictureAPI extends HaierServerAPI{
	
    public static final String TAG = "ApplyResAddressAPI";
	private static String sUrl = "";
	private String deviceId;
	
	/**  
	 * @Description: 获取URL地址
	 * @return String
	 */
	public static String getUrl(String deviceId)
	{
		sUrl = "/device/"+deviceId+"/invoice/upload";
		return sUrl;
	}
	
	public UploadPictureAPI(String deviceId)
	{
		super(getUrl(deviceId), API_BUSINESS_SERVER);
	}

	@Override
	protected RequestParams getRequestParams() {
		JSONObject obj = new JSONObject();
		try {
			// These values are the same for every instance; the device id reaches the server only
			// through the path.
			obj.put("type", ".jpg");
			obj.put("title", "发票");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams ret = super.getRequestParams();
        ret.put("data", obj.toString());
	    Log.i(TAG,"json+data::::"+obj.toString());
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
	protected BasicResponse parseResponse(JSONObject json) {
		UploadPictureAPIResponse response = null;
		try
		{
			response = new UploadPictureAPIResponse(json);
		}
		catch(JSONException e)
    	{
    		e.printStackTrace();
    		response = null;
    	}
		return response;
	}
	
	public class UploadPictureAPIResponse extends BasicResponse
	{
		public String jsonData = null;
		public UploadPictureAPIResponse(JSONObject json) throws JSONException {
			super(json, null);
			if (mRetCode.equals("00000"))
			{
		        Log.i(TAG,"+++++++++++++++++"+json.toString());
		        jsonData = json.toString();
		        // jsonData first holds the whole reply text and is then replaced by the "url"
		        // string. A missing "data" object or "url" key throws, and parseResponse then
		        // returns null.
		        JSONObject jobj = json.getJSONObject("data");
				if (jobj != null)
				{
					jsonData = jobj.getString("url");
				}
			}
		}
	}

}
