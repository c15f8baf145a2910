/*
 * Fetches a device's basic information for a user. getUrl builds the path passed to the base
 * class, and parseResponse turns the reply into ControlAPIGetBasicInfoResponse, whose basicBean is
 * filled from the "data" object.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.BasicInfoBean;
import com.galdarix.net.http.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlAPIGetBasicInfo extends HaierServerAPI{
    
    public static String sUrl="";
    
    public static String getUrl(
            String deviceId,String userId) {
        sUrl = "/device/" + deviceId + "/baseInfo?userId=" + userId;
        return sUrl;
      }

    public ControlAPIGetBasicInfo(String deviceId,String userId) {
        super(getUrl(deviceId,userId), "IsBusinessApi");
    }

    @Override
    public int isCookiedRequired() {
        return 2;
    }

    @Override
    public int getHttpRequestType() {
        return 1;
    }
    
    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        ControlAPIGetBasicInfoResponse response = null;
        try {
            response = new ControlAPIGetBasicInfoResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    public class ControlAPIGetBasicInfoResponse extends BasicResponse {
        public BasicInfoBean basicBean;
        public ControlAPIGetBasicInfoResponse(JSONObject json)
                throws JSONException {
            super(json, null);
            System.out.println("json power == " + json);
            // Created before the code check, so callers get a non-null bean even when the call
            // failed. On success it is replaced by what parseJSON returns.
            basicBean =new BasicInfoBean();
            if (mRetCode.equals("00000")) {
                JSONObject jobj = json.getJSONObject("data");
                basicBean = basicBean.parseJSON(jobj);
                System.out.println(basicBean.toString());
            }
        }
    }

}
