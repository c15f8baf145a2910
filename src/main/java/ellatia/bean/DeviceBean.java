/*
 * A Serializable holder that pairs a uSDKDevice with its position in an adapter, a device-type
 * string and a MAC address. It has a getter and a setter for each field and no other logic.
 */
package ellatia.bean;

import com.galdarix.uhome.usdk.api.uSDKDevice;

import java.io.Serializable;

/**
 * 设备信息Bean，包含当前设备在适配器的地址
 *
 */
public class DeviceBean implements Serializable {
    /**
     * The constructor does not set this field, so it stays null until setmMac is called.
     */
    private String mMac;
    private uSDKDevice mSdkDevice;
    private int mDevicePosition;
    private String mDeviceType;

    public String getmMac() {
        return mMac;
    }

    public void setmMac(String mMac) {
        this.mMac = mMac;
    }

    public DeviceBean(uSDKDevice mSdkDevice, int mDevicePosition, String mDeviceType) {
        this.mSdkDevice = mSdkDevice;
        this.mDevicePosition = mDevicePosition;
        this.mDeviceType = mDeviceType;
    }

    public uSDKDevice getmSDKDevice() {
        return mSdkDevice;
    }

    public void setmSDKDevice(uSDKDevice mSdkDevice) {
        this.mSdkDevice = mSdkDevice;
    }

    /**
     * The getter and setter use mPosition names but read and write mDevicePosition.
     */
    public int getmPosition() {
        return mDevicePosition;
    }

    public void setmPosition(int mPosition) {
        this.mDevicePosition = mPosition;
    }

    public String getmDeviceType() {
        return mDeviceType;
    }

    public void setmDeviceType(String mDeviceType) {
        this.mDeviceType = mDeviceType;
    }
}
