/*
 * Creates a heating booking for a device. The user and type go into the query built by getUrl. The
 * DateBean given to the constructor is serialised with toJSON by getRequestParams as the "data"
 * parameter, and NewReservationAPIResponse carries the outcome. The constructor keeps a reference
 * to the bean rather than building a copy, so the bean is read only when the parameters are built.
 */
package com.galdarix.app.smartwater.net;

import android.util.Log;

import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlAPINewReservation extends HaierServerAPI{//制热预约
    
    public static String sUrl="";
    
    private DateBean mDateBean;
    
    
    public static String getUrl(
            String deviceId, String userId,String typeId,DateBean dateBean) {
        // The path is the same as in ControlAPIGetReservationInfo apart from the query. For
        // example, "d1", "u" and "7" give "/device/d1/date?userId=u&typeId=7".
        sUrl = "/device/" + deviceId + "/date?userId="+userId+"&typeId="+typeId;
        Log.i("ControlAPINewReservation", " ControlAPINewReservation  sUrl...   " + sUrl);
        return sUrl;
      }

    public ControlAPINewReservation(String deviceId,String userId,String typeId,DateBean dateBean) {
        super(getUrl(deviceId,userId,typeId,dateBean), "IsBusinessApi");
        mDateBean = dateBean;
    }

    @Override
    protected RequestParams getRequestParams() {

        RequestParams ret = super.getRequestParams();
        // The whole booking travels as one JSON string under the "data" key.
        ret.put("data", mDateBean.toJSON().toString());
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
    
    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        NewReservationAPIResponse response = null;
        try {
            response = new NewReservationAPIResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    public class NewReservationAPIResponse extends BasicResponse {

        public NewReservationAPIResponse(JSONObject json) throws JSONException {
            super(json, null);
            System.out.println("json 111 = " + json);
            // Nothing is parsed on success. On any other code, the result and message are re-read
            // from the "result" and "message" keys. A missing or non-object "data" is tolerated,
            // so the code and message still reach the caller.
            if (!mRetCode.equals("00000")) {
                mRetCode = json.getString("result");
                mRetInfo = json.getString("message");
                json.optJSONObject("data");
            }
        }
    }
}
