/*
 * A concrete uDeviceModel that keeps all the inherited state handling, conversion and command
 * sending but does nothing for device checks. Its status and alarm check methods send nothing, no
 * alarm counts as an error or a warning, and both the warning message and the error code are null.
 * Because isAlarmError always returns false, both hasError overloads always return false for this
 * model.
 */
package com.galdarix.uhomex.usdk.model;

import android.content.Context;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhomex.usdk.model.attr.DeviceAttr;

public class uDeviceModelFake extends uDeviceModel<DeviceAttr> {
    public uDeviceModelFake(DeviceAttr statusAttr) {
        super(statusAttr);
    }

    public uDeviceModelFake() {
    }

    public uDeviceModelFake(uSDKDevice device, DeviceAttr statusAttr) {
        super(device, statusAttr);
    }

    public uDeviceModelFake(uDeviceModel<DeviceAttr> device) {
        super(device);
    }


    /**
     * 发送检测设备状态指令
     */
    @Override
    public void sendCheckStatus(Context context) {

    }

    /**
     * 发送设备检测故障指令
     */
    @Override
    public void sendCheckAlarm(Context context) {

    }

    @Override
    public boolean isAlarmError(uSDKDeviceAlarm alarm) {
        return false;
    }

    @Override
    public boolean isAlarmWarning(uSDKDeviceAlarm alarm) {
        return false;
    }

    @Override
    public String getWarningMsg(uSDKDeviceAlarm alarm) {
        return null;
    }

    @Override
    public String getErrorCode(uSDKDeviceAlarm alarm) {
        return null;
    }
}
