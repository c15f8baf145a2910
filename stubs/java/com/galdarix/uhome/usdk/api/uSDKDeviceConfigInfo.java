// Stand-in for the device SDK (a device can't be had here): the Wi-Fi a device is configured to join.
package com.galdarix.uhome.usdk.api;

public class uSDKDeviceConfigInfo {
    private String apSid;
    private String apPassword;
    private String mac;

    public void setApSid(String apSid) {
        this.apSid = apSid;
    }

    public void setApPassword(String apPassword) {
        this.apPassword = apPassword;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
