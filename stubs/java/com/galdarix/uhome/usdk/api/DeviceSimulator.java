// Stand-in for the device SDK (a device can't be had here): lets a run or test raise and clear alarms and take a device offline.
package com.galdarix.uhome.usdk.api;

public final class DeviceSimulator {
    private DeviceSimulator() {
    }

    /** Adds an alarm id (e.g. "518001", "519003") to the device; a ready device reports its alarms (105). */
    public static void raiseAlarm(String mac, String alarmId) {
        uSDKDevice device = uSDKDeviceManager.getSingleInstance().findDevice(mac);
        if (device != null) {
            device.raiseAlarm(alarmId);
        }
    }

    /** Clears the device's alarms; a ready device reports "no alarm" (105 with 518000 / 519000). */
    public static void clearAlarms(String mac) {
        uSDKDevice device = uSDKDeviceManager.getSingleInstance().findDevice(mac);
        if (device != null) {
            device.clearAlarms();
        }
    }

    /** Holds the device offline (102 OFFLINE) or lets it come back (102 ONLINE, READY). */
    public static void setOffline(String mac, boolean offline) {
        uSDKDevice device = uSDKDeviceManager.getSingleInstance().findDevice(mac);
        if (device != null) {
            uSDKDeviceManager.getSingleInstance().setOffline(device, offline);
        }
    }

    /** Forgets all simulated state; the next use reads the device file again. */
    public static void reset() {
        synchronized (uSDKNotificationCenter.defaultCenter()) {
            uSDKDeviceManager.sInstance = null;
            uSDKNotificationCenter.sInstance = null;
            uSDKManager.getSingleInstance().stopSDK();
        }
    }
}
