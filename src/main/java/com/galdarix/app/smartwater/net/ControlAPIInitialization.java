/*
 * Asks the server to initialise bookings for a device, type and user, sending the chosen weekday
 * in the body and reading back the resulting dates. getUrl builds the path and query.
 * getRequestParams wraps applyWeekday in a JSON object posted as the "data" parameter.
 * InititializtionAPIResponse converts a successful reply's "data" array into DateBean entries, and
 * parseResponse returns null if that conversion throws.
 */
package com.galdarix.app.smartwater.net;

import android.util.Log;

import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlAPIInitialization extends HaierServerAPI{

    public static String sUrl="";
    
    private String applyWeekday;
    
    /**
     * The argument order differs from the query order: typeId comes before userId here but after
     * it in the string. For example, "d1", "7" and "u" give
     * "/device/d1/book/initialization?userId=u&typeId=7".
     */
    public static String getUrl(  
            String deviceId,String typeId,String userId) {
        sUrl = "/device/" + deviceId + "/book/initialization?userId="+userId+"&typeId="+typeId;
        Log.d("ControlAPIInitialization", "sUrl...     "+sUrl);
        return sUrl;
      }

    public ControlAPIInitialization(String deviceId, String typeId,String userId,String applyWeekday) {
        super(getUrl(deviceId, typeId,userId), "IsBusinessApi");
        this.applyWeekday = applyWeekday;
    }

    @Override
    protected RequestParams getRequestParams() {
        RequestParams ret = super.getRequestParams();
        JSONObject obj = new JSONObject();
        try {
            // A put failure is only printed, and the object, possibly empty, is still sent.
            obj.put("applyWeekday", applyWeekday);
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
    
    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        InititializtionAPIResponse response = null;
        try {
            System.out.println("json init== " + json);
            response = new InititializtionAPIResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    public class InititializtionAPIResponse extends BasicResponse {
        /**
         * Not final, unlike the other list responses, so callers can replace it. It starts empty
         * and stays empty on a non-00000 code.
         */
        public ArrayList<DateBean> mDateList;//初始化后的日期

        public InititializtionAPIResponse(JSONObject json) throws JSONException {
            super(json, null);
            System.out.println("json init== " + json);
            mDateList = new ArrayList<DateBean>();
            if (mRetCode.equals("00000")) {
                JSONArray array = json.getJSONArray("data");
                // Each element must be a JSON object; otherwise getJSONObject throws and
                // parseResponse returns null.
                for(int i=0 ;i<array.length();i++){
                    DateBean bean = new DateBean();
                    mDateList.add(bean.parseJSON(array.getJSONObject(i)));
                }
            }
        }
    }
}
