// Stand-in for the device SDK (a device can't be had here): starts and stops the simulated SDK.
package com.galdarix.uhome.usdk.api;

import android.content.Context;
import android.os.Build;

public class uSDKManager {
    private static uSDKManager sInstance;
    private volatile boolean started;

    public static synchronized uSDKManager getSingleInstance() {
        if (sInstance == null) {
            sInstance = new uSDKManager();
        }
        return sInstance;
    }

    public uSDKErrorConst startSDK(Context context) {
        String error = uSDKDeviceManager.getSingleInstance().startError;
        if (error != null) {
            return uSDKErrorConst.getInstance(error);
        }
        if (!started) {
            uSDKDeviceManager.getSingleInstance().raiseAlarmsAfter();
        }
        started = true;
        return uSDKErrorConst.RET_USDK_OK;
    }

    public uSDKErrorConst stopSDK() {
        started = false;
        return uSDKErrorConst.RET_USDK_OK;
    }

    boolean isStarted() {
        return started;
    }

    public String getuSDKVersion() {
        return "stand-in 1.0";
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
