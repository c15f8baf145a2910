/*
 * Requests the "curve/latest" resource for a device and user. A successful reply's "data" array
 * becomes a list of PowerCuverBean entries, one per element, in array order. Unlike the seven-day
 * request in ControlAPIGetPowerCurve, the result here is a list, so the two response classes share
 * a name but not a shape.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.PowerCuverBean;
import com.galdarix.net.http.BasicResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlAPIGetPowerCurveHistory extends HaierServerAPI{//开机状态下显示功率曲线
    
    public static String sUrl="";
    
    public static String getUrl(
            String deviceId, String userId) {
        sUrl = "/device/" + deviceId + "/curve/latest?userId="+userId;
        return sUrl;
      }

    public ControlAPIGetPowerCurveHistory(String deviceId,String userId) {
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
         * Never null: it is empty on a failed code, and on 00000 it holds whatever parseJSON
         * returned for each element.
         */
        public final ArrayList<PowerCuverBean> powerCuverBean;
        public GetPowerCuverAPIResponse(JSONObject json)
                throws JSONException {
            super(json, null);
            System.out.println("json power == " + json);
            powerCuverBean =new ArrayList<PowerCuverBean>();
            if (mRetCode.equals("00000")) {
                JSONArray array = json.getJSONArray("data");
                // An empty array leaves the list empty. A non-object element makes getJSONObject
                // throw, so parseResponse returns null and no partial list is seen.
                for(int i=0 ;i<array.length();i++){
                    PowerCuverBean bean = new PowerCuverBean();
                    powerCuverBean.add(bean.parseJSON(array.getJSONObject(i)));
                }
                System.out.println("mDataList == " + powerCuverBean.size());
            }
        }
    }

}
