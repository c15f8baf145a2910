// Stand-in for the device SDK (a device can't be had here): Wi-Fi configuration modes.
package com.galdarix.uhome.usdk.api;

public enum uSDKDeviceConfigModeConst {
    CONFIG_MODE_SMARTCONFIG
}
