// Stand-in for the device SDK (a device can't be had here): a raw device message; the simulated devices send none.
package com.galdarix.uhome.usdk.api;

public class uSDKTransparentMessage {
}
