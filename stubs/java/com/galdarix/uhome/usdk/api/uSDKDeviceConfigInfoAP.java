// Stand-in for the device SDK (a device can't be had here): a Wi-Fi access point a device sees (name, signal).
package com.galdarix.uhome.usdk.api;

public class uSDKDeviceConfigInfoAP {
    private String ssid;
    private int power;

    public String getSsid() {
        return ssid;
    }

    public int getPower() {
        return power;
    }
}
