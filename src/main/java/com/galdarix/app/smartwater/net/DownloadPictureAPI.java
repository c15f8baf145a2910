/*
 * Fetches the stored invoice address for one device from the business server. The constructor
 * builds the relative path from the device id and hands it to the shared base class. parseResponse
 * turns the reply into a DownloadPictureAPIResponse, or returns null when the JSON cannot be read.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;
import com.iss.loghandler.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadPictureAPI extends HaierServerAPI{
	
    public static final String TAG = "ApplyResAddressAPI";
	/**
	 * Static and rewritten by every getUrl call, so it holds the path of the most recently built
	 * instance, not necessarily this one.
	 */
	private static String sUrl = "";
	private String deviceId;
	
	/**  
	 * @Description: 获取URL地址
	 * @return String
	 */
	public static String getUrl(String deviceId)
	{
		sUrl = "/device/"+deviceId+"/invoice/get";
		return sUrl;
	}
	
	public DownloadPictureAPI(String deviceId)
	{
		super(getUrl(deviceId), API_BUSINESS_SERVER);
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
		DownloadPictureAPIResponse response = null;
		try
		{
			response = new DownloadPictureAPIResponse(json);
		}
		catch(JSONException e)
    	{
    		e.printStackTrace();
    		response = null;
    	}
		return response;
	}
	
	public class DownloadPictureAPIResponse extends BasicResponse
	{
		public String jsonData = null;
		public DownloadPictureAPIResponse(JSONObject json) throws JSONException {
			super(json, null);
			if (mRetCode.equals("00000"))
			{
		        Log.i(TAG,"+++++++++++++++++"+json.toString());
		        jsonData = json.toString();
		        // getJSONObject throws when "data" is missing or is not an object, and
		        // parseResponse catches that and returns null. Otherwise jsonData is replaced by
		        // the "url" string inside it, so {"data":{"url":"u"}} gives "u".
		        JSONObject jobj = json.getJSONObject("data");
				if (jobj != null)
				{
					jsonData = jobj.getString("url");
				}
			}
		}
	}

}
