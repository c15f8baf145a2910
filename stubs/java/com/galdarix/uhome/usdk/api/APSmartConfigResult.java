// Stand-in for the device SDK (a device can't be had here): outcome of a smart-config run.
package com.galdarix.uhome.usdk.api;

public class APSmartConfigResult {
    private final uSDKDevice device;
    private final uSDKErrorConst resultError;

    APSmartConfigResult(uSDKDevice device, uSDKErrorConst resultError) {
        this.device = device;
        this.resultError = resultError;
    }

    public uSDKDevice getDevice() {
        return device;
    }

    public uSDKErrorConst getResult_error() {
        return resultError;
    }
}
