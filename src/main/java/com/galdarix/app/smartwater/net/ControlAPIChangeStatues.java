/*
 * Builds a device status-change request. The static getUrl puts the device id and type id into the
 * path, and the constructor keeps the book status and weekday. getRequestParams later sends those
 * two values as one JSON string under "data". The server's reply goes through parseResponse into
 * ChangeStatuesResponse, which reads only what BasicResponse reads.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;
import com.iss.loghandler.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlAPIChangeStatues extends HaierServerAPI{//切换开关机

    /**
     * Shared by every instance, and each getUrl call overwrites it with the latest path.
     */
    public static String sUrl="";
    
    private String bookStatus;
    
    private String weekday;

    
    
    /**
     * Static because it runs inside the super(...) call, before instance fields exist. For
     * example, deviceId "d1" and typeId "7" give "/device/d1/status?typeId=7".
     */
    public static String getUrl(
            String deviceId, String typeId, String bookStatus,
            String weekday) {
        sUrl = "/device/" + deviceId + "/status?typeId=" + typeId;
        Log.d("ControlAPIChangeStatues", "sUrl...     "+sUrl);
        return sUrl;
    }
    
    public ControlAPIChangeStatues(String deviceId, String typeId,
            String bookStatus, String weekday) {
        super(getUrl(deviceId, typeId, bookStatus, weekday), "IsBusinessApi");
        this.bookStatus = bookStatus;
        this.weekday = weekday;
    }

    @Override
    protected RequestParams getRequestParams() {

        RequestParams ret = super.getRequestParams();
        JSONObject obj = new JSONObject();
        // If put fails, the exception is only printed and the object built so far is still sent.
        try {
            obj.put("bookStatus", this.bookStatus);
            obj.put("weekday", weekday);
            Log.e("ControlAPIChangeStatues", "obj   "+obj.toString());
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
        return 3;
    }

    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        ChangeStatuesResponse response = null;
        try {
            response = new ChangeStatuesResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    
    public class ChangeStatuesResponse extends BasicResponse {
        public ChangeStatuesResponse(JSONObject json) throws JSONException {
            super(json, null);
            Log.d("ControlAPIChangeStatues", "json =     "+json);
            if (mRetCode.equals("00000")) {
            }
        }
    }

}
