/*
 * Sends a binding message for a device to the business API. The device id goes into the path, and
 * setValue stores the app id, machine id and coordinates. getRequestParams serializes a
 * DeviceTwoDimensionalBean directly as the data parameter, with no wrapping object. The reply is
 * wrapped in a response that only logs it, and a parse failure yields null.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.DeviceTwoDimensionalBean;
import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;
import com.iss.loghandler.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将设备绑定到用户
 */
public class BinderTwoDimensionalMachine extends HaierServerAPI {

    public static String sUrl = "";
    private String appId;
    private String machineId;
    private String longitude;
    private String latitude;

    /**
     * Example: device id 7 gives /device/7/binding/message; the result is also kept in the static
     * sUrl, which every call overwrites.
     */
    public static String getUrl(String deviceId) {
        sUrl = "/device/" + deviceId + "/binding/message";
        Log.e("xywang", "" + sUrl);
        return sUrl;
    }

    public BinderTwoDimensionalMachine(String deviceId) {
        // Passes IsBusinessApi where the device-binding classes above pass IsCommonApi.
        super(getUrl(deviceId), "IsBusinessApi");
    }

    /**
     * 设备绑定到用户，获取数据信息
     */
    public void setValue(String appId, String machineId, String longitude, String latitude) {
        this.appId = appId;
        this.machineId = machineId;
        this.longitude = longitude;
        this.latitude = latitude;

    }

    @Override
    protected RequestParams getRequestParams() {
        JSONObject obj = new JSONObject();
        DeviceTwoDimensionalBean mDeviceTwoDimensionalBean = new DeviceTwoDimensionalBean();
        mDeviceTwoDimensionalBean.setAppId(appId);
        mDeviceTwoDimensionalBean.setLatitude(latitude);
        mDeviceTwoDimensionalBean.setLongitude(longitude);
        mDeviceTwoDimensionalBean.setMachineId(machineId);

        RequestParams params = super.getRequestParams();
        // The bean's JSON is the whole data value; setValue must come first or its four fields are
        // null.
        params.put("data", mDeviceTwoDimensionalBean.toJSON().toString());
        Log.e("xywang", "" + mDeviceTwoDimensionalBean.toJSON());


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

    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        BasicResponse response = null;

        try {
            response = new BinderMachineAPIResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    public class BinderMachineAPIResponse extends BasicResponse {

        public BinderMachineAPIResponse(JSONObject json) throws JSONException {
            super(json, null);
            Log.e("BinderMachineAPIResponse", "BinderMachineAPIResponse"
                    + json);
        }
    }
}
