/*
 * Binds one device to a user through the common API. The constructor puts the user id into the
 * path, and setValue stores the device's mac, name, type identifier, and protocol and smart-link
 * version strings. getRequestParams nests these into a DeviceBean with type, attribute and version
 * beans and sends it as a one-element devices array in the data parameter. setValue has to be
 * called before the parameters are built, or those fields stay null. The reply is wrapped in a
 * BasicResponse subclass that only logs it.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.app.smartwater.net.bean.DeviceAttributeBean;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.app.smartwater.net.bean.DeviceTypeBean;
import com.galdarix.app.smartwater.net.bean.DeviceVersionBean;
import com.galdarix.app.smartwater.net.bean.SmartLinkVersionBean;
import com.galdarix.net.http.BasicResponse;
import com.loopj.android.http.RequestParams;
import com.iss.loghandler.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将设备绑定到用户
 */
public class BinderAPIBinderMachine extends HaierServerAPI {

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
     * Static and rewritten by every getUrl call, so it holds the path of the most recently built
     * request; each constructor passes its own value to the superclass at once.
     */
    public static String sUrl = "";

    /**
     * Example: user id 42 gives /commonapp/users/42/devices.
     */
    public static String getUrl(String userId) {
        sUrl = "/commonapp/users/"+userId+"/devices";
        return sUrl;
    }

    public BinderAPIBinderMachine(String userId) {
        super(getUrl(userId), "IsCommonApi");
    }

    /**
     * 设备绑定到用户，获取数据信息
     */
    public void setValue(String mac, String deviceName, String type,
                         String typeIdentifier, String eProtocolVer, String smartLinkSoftwareVersion,
                         String smartLinkHardwareVersion, String smartLinkDevfileVersion,
                         String smartLinkPlatform) {
        this.mac = mac;
        this.deviceName = deviceName;
        // 设备类型固定为 "19"，忽略传入的 type
        this.type = "19";
        Log.e("=======================","" + this.type);
        this.typeIdentifier = typeIdentifier;
        this.eProtocolVer = eProtocolVer;
        this.smartLinkSoftwareVersion = smartLinkSoftwareVersion;
        this.smartLinkHardwareVersion = smartLinkHardwareVersion;
        this.smartLinkDevfileVersion = smartLinkDevfileVersion;
        this.smartLinkPlatform = smartLinkPlatform;
    }

    @Override
    protected RequestParams getRequestParams() {
        JSONObject obj = new JSONObject();
        JSONArray array = new JSONArray();
        DeviceBean mDeviceBean = new DeviceBean();
        // The mac doubles as the device id in the bound bean.
        mDeviceBean.setId(mac);
        mDeviceBean.setMac(mac);
        mDeviceBean.setName(deviceName);

        DeviceTypeBean mTypeBean = new DeviceTypeBean();
        mTypeBean.setType(type);
        Log.e("========================","" + type);
        // Subtype and special code here, and brand and model below, are set to empty strings
        // rather than left unset.
        mTypeBean.setSubType("");
        mTypeBean.setSpecialCode("");
        mTypeBean.setTypeIdentifier(typeIdentifier);
        mDeviceBean.setTypeBean(mTypeBean);
        DeviceAttributeBean mAttributeBean = new DeviceAttributeBean();
        mAttributeBean.setBrand("");
        mAttributeBean.setModel("");
        mDeviceBean.setAttributeBean(mAttributeBean);

        SmartLinkVersionBean mSmartLinkVersionBean = new SmartLinkVersionBean();
        mSmartLinkVersionBean.setSmartLinkDevfileVersion(smartLinkDevfileVersion);
        mSmartLinkVersionBean.setSmartLinkHardwareVersion(smartLinkHardwareVersion);
        mSmartLinkVersionBean.setSmartLinkSoftwareVersion(smartLinkSoftwareVersion);
        mSmartLinkVersionBean.setSmartLinkPlatform(smartLinkPlatform);
        DeviceVersionBean mDeviceVersionBean = new DeviceVersionBean();
        mDeviceVersionBean.setEProtocolVer(eProtocolVer);
        mDeviceVersionBean.setSVersionBean(mSmartLinkVersionBean);
        mDeviceBean.setmDeviceVersionBean(mDeviceVersionBean);

        // Only this one device goes into the devices array.
        array.put(mDeviceBean.toJSON());

        try {
            obj.put("devices", array);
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
        return 2;
    }

    /**
     * A JSONException while reading the reply leaves the result null.
     */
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
