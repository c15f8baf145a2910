/*
 * Holds fixed strings used with the uSDK: a log tag, default smart-link platform, hardware,
 * software and device-file versions, and a protocol version.
 */
package com.galdarix.uhomex.usdk;

public class uSDKConsts {
    public static final String TAG = "DEBUG_uSDKApi";

    public static final String DEFAULT_SMARTLINK_PLATFORM = "UDISCOVERY_UWT";
    public static final String DEFAULT_SMARTLINK_HARDWARE_VERSION = "R_1.0.00";
    public static final String DEFAULT_SMARTLINK_SOFTWARE_VERSION = "e_1.2.00";
    public static final String DEFAULT_SMARTLINK_DEVFILE_VERSION = "0.0.0";
    public static final String DEFAULT_EPROTOCOL_VERION = "2.00";
}
