/*
 * Wraps a uSDKErrorConst and reports which kind of failure it represents. A plain timeout counts
 * both as a command timeout and as a smartlink timeout, while a missing smart ACK counts only as a
 * smartlink timeout.
 */
package com.galdarix.uhomex.usdk.model;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

public class uSDKErrorModel {
    private uSDKErrorConst mUSDKErrorConst;

    public uSDKErrorModel(uSDKErrorConst USDKErrorConst) {
        this.mUSDKErrorConst = USDKErrorConst;
    }

    public uSDKErrorConst getUSDKErrorConst() {
        return mUSDKErrorConst;
    }

    public String name() {
        // Throws NullPointerException if the model was built with a null constant.
        return mUSDKErrorConst.name();
    }

    public boolean isSendCmdTimeout() {
        return mUSDKErrorConst == uSDKErrorConst.RET_USDK_TIMEOUT_ERR;
    }

    public boolean isSmartlinkBusy() {
        return mUSDKErrorConst == uSDKErrorConst.RET_USDK_CONFIG_DEV_BUSY_ERR;
    }

    public boolean isSmartlinkTimeout() {
        return mUSDKErrorConst == uSDKErrorConst.RET_USDK_UNRECV_SMART_ACK_ERR
                || mUSDKErrorConst == uSDKErrorConst.RET_USDK_TIMEOUT_ERR;
    }
}
