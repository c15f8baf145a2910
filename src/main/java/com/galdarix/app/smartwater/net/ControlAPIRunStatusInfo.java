/*
 * Fetches a device's run-status entries for one type and user. getUrl builds the query, and
 * parseResponse wraps the reply in RunStatusAPIResponse. That class turns each object in a
 * successful reply's "data" array into a RunStatusBean. When that parsing throws, parseResponse
 * returns null instead of a response.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.RunStatusBean;
import com.galdarix.net.http.BasicResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlAPIRunStatusInfo extends HaierServerAPI{

    public static String sUrl="";
    
    public static String getUrl(
            String deviceId,String type,String userId) {
        // The query names the parameter "type" rather than "typeId". For example, "d1", "3" and
        // "u" give "/device/d1/runStatus?type=3&userId=u".
        sUrl = "/device/" + deviceId + "/runStatus?type="+type+"&userId="+userId;
        return sUrl;
      }
    
    public ControlAPIRunStatusInfo(String deviceId,String type,String userId) {
        super(getUrl(deviceId,type,userId), "IsBusinessApi");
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
        RunStatusAPIResponse response = null;
        try {
            response = new RunStatusAPIResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    public class RunStatusAPIResponse extends BasicResponse {
        /**
         * Final and never null: it is empty on a non-00000 code or an empty array.
         */
        public final ArrayList<RunStatusBean> mRunStatusList;//运行状态列表

        public RunStatusAPIResponse(JSONObject json) throws JSONException {
            super(json, null);
            System.out.println("json runStatus == " + json);
            mRunStatusList =new ArrayList<RunStatusBean>();
            if (mRetCode.equals("00000")) {
                JSONArray array = json.getJSONArray("data");
                // List order follows the order of the server array.
                for(int i=0 ;i<array.length();i++){
                    RunStatusBean bean = new RunStatusBean();
                    mRunStatusList.add(bean.parseJSON(array.getJSONObject(i)));
                }
                System.out.println("mDataList == " + mRunStatusList.size());
            }
        }
    }
}
