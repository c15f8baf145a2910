/*
 * Fetches the booking dates for a device and type. getUrl logs and returns the path, and
 * parseResponse builds GetReservationInfoAPIResponse, which turns each element of a successful
 * reply's "data" array into a DateBean. The same DateBean type is produced by
 * ControlAPIInitialization and sent by ControlAPINewReservation.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.net.http.BasicResponse;
import com.iss.loghandler.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlAPIGetReservationInfo extends HaierServerAPI{//获取预约的日期
    
    public static String sUrl="";
    
    public static String getUrl(
            String deviceId,String typeId) {
        // Only deviceId and typeId vary. For example, "d1" and "7" give
        // "/device/d1/date?weekday=&typeId=7".
        sUrl = "/device/" + deviceId + "/date?weekday=&typeId=" + typeId;
        Log.e("ControlAPIGetReservationInfo", "sUrl...   "+sUrl);
        return sUrl;
    }

    public ControlAPIGetReservationInfo(String deviceId,String typeId) {
        super(getUrl(deviceId,typeId), "IsBusinessApi");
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
        GetReservationInfoAPIResponse response = null;
        try {
            response = new GetReservationInfoAPIResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    public class GetReservationInfoAPIResponse extends BasicResponse {
        /**
         * Empty unless the code is 00000, and element order follows the server array.
         */
        public final ArrayList<DateBean> mDateList;
        public GetReservationInfoAPIResponse(JSONObject json)
                throws JSONException {
            super(json, null);
            Log.e("ControlAPIGetReservationInfo", "json...   "+json);
            System.out.println("json = " + json);
            mDateList =new ArrayList<DateBean>();
            if (mRetCode.equals("00000")) {
                // getJSONArray throws when "data" is missing or is not an array, so such a reply
                // yields null from parseResponse.
                JSONArray array = json.getJSONArray("data");
                for(int i=0 ;i<array.length();i++){
                    DateBean bean = new DateBean();
                    mDateList.add(bean.parseJSON(array.getJSONObject(i)));
                }
                System.out.println("mDataList == " + mDateList.size());
            }
        }
    }

}
