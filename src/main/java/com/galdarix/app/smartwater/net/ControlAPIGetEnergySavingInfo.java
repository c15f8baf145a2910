/*
 * Requests a device's energy-saving history for one year and one user. parseResponse wraps the
 * reply in GetPowerSavingInfoAPIResponse, which fills an EnergySavingBean from "data" when the
 * result code is 00000.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.EnergySavingBean;
import com.galdarix.net.http.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlAPIGetEnergySavingInfo extends HaierServerAPI {

    public static String sUrl="";
    
    public static String getUrl(
            String deviceId, String year,String userId) {
        // For example, deviceId "d1", year "Y" and user "u" give
        // "/device/d1/history/saving?year=Y&userId=u".
        sUrl = "/device/" + deviceId + "/history/saving?year="+year+"&userId="+userId;
        return sUrl;
      }
    
    public ControlAPIGetEnergySavingInfo(String deviceId, String year,String userId) {
        super(getUrl(deviceId, year,userId), "IsBusinessApi");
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
        GetPowerSavingInfoAPIResponse response = null;
        try {
            response = new GetPowerSavingInfoAPIResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    public class GetPowerSavingInfoAPIResponse extends BasicResponse {
        public EnergySavingBean bean;
        public GetPowerSavingInfoAPIResponse(JSONObject json)
                throws JSONException {
            super(json, null);
            System.out.println("json power == " + json);
            // This empty bean stays in place on any code other than 00000. On success a second,
            // fresh bean parses the data and its result replaces the first.
            bean =new EnergySavingBean();
            if (mRetCode.equals("00000")) {
                JSONObject obj = json.getJSONObject("data");
                bean = new EnergySavingBean().parseJSON(obj);
            }
        }
    }

}
