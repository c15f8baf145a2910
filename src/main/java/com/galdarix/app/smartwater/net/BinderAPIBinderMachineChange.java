/*
 * Changes the stored location of one device through the common API. The constructor puts the
 * device id into the path, and setValue records longitude and latitude. getRequestParams sends a
 * single device object under the data parameter, holding a location with an empty city code and
 * those coordinates, plus an empty brand and model. It uses request type 3, where the binding call
 * uses 2, and its response class only logs the reply.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.DevicLocationBean;
import com.galdarix.app.smartwater.net.bean.DeviceAttributeBean;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;
import com.iss.loghandler.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改设备的位置信息
 */
public class BinderAPIBinderMachineChange extends HaierServerAPI {

    private String mac;
    private String deviceName;
    private String type;
    private String typeIdentifier;
    private String eProtocolVer;
    private String smartLinkSoftwareVersion;
    private String smartLinkHardwareVersion;
    private String smartLinkDevfileVersion;
    private String smartLinkPlatform;
    /**
     * Static and overwritten by each getUrl call, so every instance of this class shares the last
     * path built.
     */
    public static String sUrl = "";
    private String longitude;
    private String latitude;

    public static String getUrl(String deviceId) {
        sUrl = "/commonapp/devices/"+deviceId;
        return sUrl;
    }

    public BinderAPIBinderMachineChange(String deviceId) {
        super(getUrl(deviceId), "IsCommonApi");
    }

    /**
     * 设置设备的经纬度
     */
    public void setValue(String longitude,String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    protected RequestParams getRequestParams() {
        JSONObject obj = new JSONObject();
        JSONArray array = new JSONArray();
        DeviceBean mDeviceBean = new DeviceBean();
        DevicLocationBean mLocationBean = new DevicLocationBean();
        // The city code is always empty; only the coordinates come from setValue, and they are
        // null if setValue was not called.
        mLocationBean.setmCityCode("");
        mLocationBean.setmLatitude(latitude);
        mLocationBean.setmLongitude(longitude);
        mDeviceBean.setmLocationBean(mLocationBean);
        DeviceAttributeBean mAttributeBean = new DeviceAttributeBean();
        mAttributeBean.setBrand("");
        mAttributeBean.setModel("");
        mDeviceBean.setAttributeBean(mAttributeBean);



        try {
            // Unlike the binding request, the bean goes in as a single device object and not
            // inside an array.
            obj.put("device", mDeviceBean.toJSON());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = super.getRequestParams();
        params.put("data", obj.toString());
        return params;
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
