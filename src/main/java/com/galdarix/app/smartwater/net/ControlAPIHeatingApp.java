/*
 * Sends a quick-booking request. The device, user and type go into the path and query. The current
 * and target weekdays passed to the constructor are sent later by getRequestParams as a JSON
 * string under "data".
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;
import com.iss.loghandler.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlAPIHeatingApp extends HaierServerAPI{//快速预约
    
    public static String sUrl="";
    
    private String weekday;
    
    private String weekday_app;
    
    public static String getUrl(
            String deviceId, String userId,String type,String weekday,String weekday_app) {
        // For example, "d1", user "u" and type "7" give
        // "/device/d1/book/quickApply?userId=u&typeId=7".
        sUrl = "/device/" + deviceId + "/book/quickApply?userId="+userId+"&typeId="+type;
        return sUrl;
      }

    public ControlAPIHeatingApp(String deviceId,String userId,String type,String weekday,String weekday_app) {
        super(getUrl(deviceId,userId,type,weekday,weekday_app), "IsBusinessApi");
        this.weekday = weekday;
        this.weekday_app = weekday_app;
    }

    @Override
    protected RequestParams getRequestParams() {

        RequestParams ret = super.getRequestParams();
        // The key names differ from the field names: weekday is sent as current_weekday and
        // weekday_app as apply_weekday.
        JSONObject obj = new JSONObject();
        try {
            obj.put("current_weekday",weekday);
            obj.put("apply_weekday",weekday_app);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ret.put("data", obj.toString());
        return ret;
    }
    @Override
    public int isCookiedRequired() {
        return 2;
    }

    @Override
    public int getHttpRequestType() {
        return 2;
    }
    
    public class HeatingAppResponse extends BasicResponse {
        public HeatingAppResponse(JSONObject json) throws JSONException {
            super(json, null);
            Log.d("ControlAPIHeatingApp", "json =     "+json);
            if (mRetCode.equals("00000")) {
            }
        }
    }
}
