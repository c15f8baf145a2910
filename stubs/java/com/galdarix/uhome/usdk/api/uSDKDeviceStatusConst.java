// Stand-in for the device SDK (a device can't be had here): a device's connection state.
package com.galdarix.uhome.usdk.api;

public enum uSDKDeviceStatusConst {
    STATUS_UNAVAILABLE, STATUS_OFFLINE, STATUS_ONLINE, STATUS_READY
}
