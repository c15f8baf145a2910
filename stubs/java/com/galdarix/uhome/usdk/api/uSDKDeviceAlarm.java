// Stand-in for the device SDK (a device can't be had here): one alarm a device reports, by its alarm id.
package com.galdarix.uhome.usdk.api;

import java.io.Serializable;

public class uSDKDeviceAlarm implements Serializable {
    private final String alarmMessage;

    uSDKDeviceAlarm(String alarmMessage) {
        this.alarmMessage = alarmMessage;
    }

    public String getAlarmMessage() {
        return alarmMessage;
    }

    @Override
    public String toString() {
        return "uSDKDeviceAlarm [alarmMessage=" + alarmMessage + "]";
    }
}
