/*
 * Result of network configuration, adding the configured target device to the success flag and
 * error model.
 */
package com.galdarix.uhomex.usdk.event;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * 功能：配网的结果
 */
public class uSDKSmartlinkEvent extends uSDKResultEvent {

    private uSDKDevice targetDevice;

    /**
     * Unlike sibling result events, the error constant comes last here, after the device.
     */
    public uSDKSmartlinkEvent(boolean success, uSDKDevice targetDevice, uSDKErrorConst configError) {
        super(success, configError);
        this.targetDevice = targetDevice;
    }

    public uSDKDevice getTargetDevice() {
        return targetDevice;
    }

    public void setTargetDevice(uSDKDevice targetDevice) {
        this.targetDevice = targetDevice;
    }
}
