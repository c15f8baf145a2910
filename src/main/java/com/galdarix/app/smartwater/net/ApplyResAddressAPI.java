/*
 * Requests an address for a resource from the common server API at a fixed path. The caller
 * supplies user id, type, extension and name through a constructor or setValue. getRequestParams
 * packs them into a JSON string under the data parameter. parseResponse wraps the reply in a
 * response that keeps the raw JSON text on success.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;
import com.iss.loghandler.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请空间地址
 */
public class ApplyResAddressAPI extends HaierServerAPI {
    private static String sUrl = "/commonapp/resources/assignUri";
    private String userId;
    private String type;
    private String ext;
    private String name;
    private String description;
    public static final String TAG = "ApplyResAddressAPI";

    public ApplyResAddressAPI() {
        super(sUrl, "IsCommonApi");
    }

    /**
     * 空间地址上传信息
     */
    public void setValue(String userId, String type, String ext, String name) {
        this.userId = userId;
        this.type = type;
        this.ext = ext;
        this.name = name;
    }

    public ApplyResAddressAPI(String userId, String type, String ext,
                              String name, String description) {
        super(sUrl, "IsCommonApi");

        this.userId = userId;
        this.type = type;
        this.ext = ext;
        this.name = name;
        this.description = description;
    }

    /**
     * org.json's put drops a key whose value is null, so fields that were never set are missing
     * from the data JSON rather than sent as null.
     */
    @Override
    protected RequestParams getRequestParams() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", userId);
            obj.put("type", type);
            obj.put("ext", ext);
            obj.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Starts from the superclass parameters so whatever the base class supplies is kept
        // alongside data.
        RequestParams params = super.getRequestParams();
        params.put("data", obj.toString());
        Log.i(TAG, "json+data::::" + obj.toString());
        return params;
    }

    @Override
    public int isCookiedRequired() {
        return 2;
    }

    @Override
    public int getHttpRequestType() {
        return 2;
    }

    /**
     * Returns null when the reply cannot be parsed, so callers must handle a null response.
     */
    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        BasicResponse response = null;

        try {
            response = new ApplyResAddressAPIResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    public class ApplyResAddressAPIResponse extends BasicResponse {

        String jsonData;

        public ApplyResAddressAPIResponse(JSONObject json) throws JSONException {
            super(json, null);
            // jsonData stays null unless the return code is "00000".
            if (mRetCode.equals("00000")) {
                Log.i(TAG, "+++++++++++++++++" + json.toString());
                jsonData = json.toString();
            }
        }
    }
}
