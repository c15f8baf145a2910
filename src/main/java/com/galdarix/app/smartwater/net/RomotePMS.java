/*
 * Asks the remote server's assignment endpoint for an address, sending the app id, user id,
 * usdkVers, platform and model given to the constructor. The request body is a JSON string under
 * "data", and the reply's "agAddr" value is exposed as uri.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class RomotePMS extends HaierServerAPI
{
   public static String sUrl = "";
   private String appId;
   private String userId;
   private String usdkVers;
   private String platform;
   private String model;

   /**
    * @Description: 获取URL地址
    * @return String
    */
   public static String getUrl(String appid_me)
   {
       // The argument is not used, so the path is the same fixed string for every instance.
       sUrl = "/userag/assign";
       return sUrl;
   }

   public RomotePMS(String appId, String userId, String usdkVers, String platform, String model) {
       super(getUrl(appId), API_Remote_SERVER);
       this.appId = appId;
       this.userId = userId;
       this.usdkVers = usdkVers;
       this.platform = platform;
       this.model = model;
   }

   @Override
   protected RequestParams getRequestParams() {
       JSONObject obj = new JSONObject();
         try {
             // org.json drops a key when its value is null, so a null constructor argument is left
             // out of the body rather than sent as null.
             obj.put("appId", appId);
             obj.put("userId", userId);
             obj.put("usdkVers", usdkVers);
             obj.put("platform", platform);
             obj.put("model", model);
         } catch (JSONException e) {
             e.printStackTrace();
         }

       RequestParams ret = super.getRequestParams();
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
   protected BasicResponse parseResponse(JSONObject json) {
	   RomotePMSResponse response = null;
       try
       {
           response = new RomotePMSResponse(json);
       }
       catch(JSONException e)
       {
           e.printStackTrace();
           response = null;
       }
       return response;
   }
   
   public class RomotePMSResponse extends BasicResponse
   {

       public String uri;
       
       public RomotePMSResponse(JSONObject json) throws JSONException {
           super(json, null);
           if (mRetCode.equals("00000"))
           {
               // Read from the top level of the reply, not from a "data" object. If "agAddr" is
               // missing, getString throws and parseResponse returns null instead of a response.
               uri = json.getString("agAddr");
           }
       }
   }



}
