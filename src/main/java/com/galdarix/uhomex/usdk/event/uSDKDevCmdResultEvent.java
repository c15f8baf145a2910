/*
 * Reports the outcome of a control command sent to one device, pairing the device and command info
 * with the inherited success flag and error model.
 */
package com.galdarix.uhomex.usdk.event;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhomex.usdk.model.uCmdInfo;
import com.galdarix.uhomex.usdk.model.uSDKErrorModel;

/**
 * 功能：执行控制指令的结果
 */
public class uSDKDevCmdResultEvent extends uSDKResultEvent {

    private uSDKDevice mTargetDevice;
    private uCmdInfo mCmdInfo;

    @SuppressWarnings("unchecked")
    public uSDKDevCmdResultEvent(uSDKDevice targetDevice, uCmdInfo cmdInfo, boolean success, uSDKErrorConst result) {
        super(success, result);
        mTargetDevice = targetDevice;
        mCmdInfo = cmdInfo;
    }

    public uSDKDevice getTargetDevice() {
        return mTargetDevice;
    }

    public void setTargetDevice(uSDKDevice targetDevice) {
        mTargetDevice = targetDevice;
    }

    public uCmdInfo getCmdInfo() {
        return mCmdInfo;
    }

    public void setCmdInfo(uCmdInfo cmdInfo) {
        mCmdInfo = cmdInfo;
    }

    /**
     * True on success; on failure, true only when command info exists and its serial number is
     * nonzero, so a failure with serial 0 or no info returns false.
     */
    public boolean shouldShowError() {
        return (!success && mCmdInfo != null && mCmdInfo.getCmdSn() != 0) || success;
    }

    /**
     * A send timeout gets a fixed network hint; otherwise the text is the value of the error
     * constant given at construction.
     */
    public String getErrorString() {
        uSDKErrorModel errorModel = getErrorModel();
        return errorModel.isSendCmdTimeout() ? "发送指令超时, 请检查网络" :
                errorModel.getUSDKErrorConst().getValue();
    }
}
