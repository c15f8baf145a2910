// Stand-in for the device SDK (a device can't be had here): one device attribute (name, value).
package com.galdarix.uhome.usdk.api;

import java.io.Serializable;

public class uSDKDeviceAttribute implements Serializable {
    private final String attrname;
    private final String attrvalue;

    public uSDKDeviceAttribute(String attrname, String attrvalue) {
        this.attrname = attrname;
        this.attrvalue = attrvalue;
    }

    public String getAttrname() {
        return attrname;
    }

    public String getAttrvalue() {
        return attrvalue;
    }

    @Override
    public String toString() {
        return "uSDKDeviceAttribute [attrname=" + attrname + ", attrvalue=" + attrvalue + "]";
    }
}
