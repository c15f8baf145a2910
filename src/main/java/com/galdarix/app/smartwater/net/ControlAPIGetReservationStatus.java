/*
 * Queries the booking status list for one device, weekday and type. All three go into the query
 * string built by the static getUrl. GetReservationStatusResponse turns each element of a
 * successful reply's "data" array into a ReservationStatusBean. parseResponse returns null when
 * that parsing throws, so callers must handle a null response as well as a non-00000 code.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.ReservationStatusBean;
import com.galdarix.net.http.BasicResponse;
import com.iss.loghandler.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlAPIGetReservationStatus extends HaierServerAPI{//查询制热列表

    public static String sUrl="";

    public static String getUrl(
            String deviceId,String weekday,String typeId) {
                // For example, "d1", weekday "3" and typeId "7" give
                // "/device/d1/getStatus?weekday=3&typeId=7". The result is also stored in the
                // shared static sUrl.
                sUrl = "/device/" + deviceId + "/getStatus?weekday="+weekday+"&typeId="+typeId;
                Log.d("ControlAPIGetReservationStatus", "sUrl...     "+sUrl);
                return sUrl;
              }
    
    public ControlAPIGetReservationStatus(String deviceId,String weekday,String typeId) {
        super(getUrl(deviceId, weekday, typeId), "IsBusinessApi");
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
        GetReservationStatusResponse response = null;
        try {
            response = new GetReservationStatusResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    public class GetReservationStatusResponse extends BasicResponse {

        /**
         * Created before the code check, so it is empty rather than null on failure.
         */
        public final ArrayList<ReservationStatusBean> mStatusBeanList;

        public GetReservationStatusResponse(JSONObject json) throws JSONException {
            super(json, null);
            Log.d("ControlAPIGetReservationStatus", "json =...     "+json);
            mStatusBeanList = new ArrayList<ReservationStatusBean>();
            if (mRetCode.equals("00000")) {
                JSONArray array = json.getJSONArray("data");
                for(int i=0 ;i<array.length();i++){
                    // A fresh bean is made for each element, and the list keeps what parseJSON
                    // returns.
                    ReservationStatusBean bean = new ReservationStatusBean();
                    mStatusBeanList.add(bean.parseJSON(array.getJSONObject(i)));
                }
                System.out.println("mStatusBeanList == " + mStatusBeanList.size());
            }
        }
    }
}
