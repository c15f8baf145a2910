/*
 * Requests the "curve/latest7days" resource for a device and user. A successful reply's "data"
 * object is parsed into a single PowerCuverBean held by GetPowerCuverAPIResponse.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.PowerCuverBean;
import com.galdarix.net.http.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlAPIGetPowerCurve extends HaierServerAPI{//开机状态下显示功率曲线
    
    public static String sUrl="";
    
    public static String getUrl(
            String deviceId, String userId) {
        sUrl = "/device/" + deviceId + "/curve/latest7days?userId="+userId;
        return sUrl;
      }

    public ControlAPIGetPowerCurve(String deviceId,String userId) {
        super(getUrl(deviceId, userId), "IsBusinessApi");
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
        // Null is returned when a 00000 reply has no "data" object, because getJSONObject then
        // throws.
        GetPowerCuverAPIResponse response = null;
        try {
            response = new GetPowerCuverAPIResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    public class GetPowerCuverAPIResponse extends BasicResponse {
        /**
         * Final and created before the code check, so it is never null. parseJSON is called on it
         * and its return value is not kept, so callers see only the changes it makes to this
         * object.
         */
        public final PowerCuverBean powerCuverBean;
        public GetPowerCuverAPIResponse(JSONObject json)
                throws JSONException {
            super(json, null);
            System.out.println("json power == " + json);
            powerCuverBean =new PowerCuverBean();
            if (mRetCode.equals("00000")) {
               JSONObject obj = json.getJSONObject("data");
               if (obj != null){
                   powerCuverBean.parseJSON(obj);
               }
            }
        }
    }
}
