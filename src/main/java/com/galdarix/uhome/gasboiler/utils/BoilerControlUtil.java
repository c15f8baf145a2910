/*
 * Maps the boiler's device status, looked up by MAC through ConstHeartMethod, to an int code:
 * online 201, ready 202, offline 200. Unavailable, unrecognized or null status leaves the default
 * 203. The status is matched by comparing its string form against the constant names.
 */
package com.galdarix.uhome.gasboiler.utils;

import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;

import ellatia.consts.ConstHeartMethod;

public class BoilerControlUtil {

    public static int getBoilerStatus(String mac) {
        int status = 203;
        uSDKDeviceStatusConst baseClent = ConstHeartMethod.getStatus(mac);
        if (baseClent != null) {
            String currStatus = baseClent.toString();
            System.out.println(currStatus);
            if (currStatus.equals(uSDKDeviceStatusConst.STATUS_ONLINE.name())) {
                status = 201;
            } else if (currStatus.equals(uSDKDeviceStatusConst.STATUS_READY.name())) {
                status = 202;
            } else if (currStatus.equals(uSDKDeviceStatusConst.STATUS_OFFLINE.name())) {
                status = 200;
            } else if (currStatus.equals(uSDKDeviceStatusConst.STATUS_UNAVAILABLE.name())) {
            }
        }
        return status;
    }

}
