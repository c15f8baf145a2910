/*
 * Smartlink module version info: software, hardware and device-file versions plus platform, all
 * plain strings with getters and setters.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto;

public class uSmartlinkVer {
    /**
     * Stored as strings, so no version comparison or parsing happens here.
     */
    private String smartLinkSoftwareVersion;
    private String smartLinkHardwareVersion;
    private String smartLinkDevfileVersion;
    /**
     * Gson maps each field under its own name, for example smartLinkPlatform, whatever the
     * accessors are called.
     */
    private String smartLinkPlatform;

    public void setSmartLinkSoftwareVersion(String smartLinkSoftwareVersion) {
        this.smartLinkSoftwareVersion = smartLinkSoftwareVersion;
    }

    public void setSmartLinkHardwareVersion(String smartLinkHardwareVersion) {
        this.smartLinkHardwareVersion = smartLinkHardwareVersion;
    }

    public void setSmartLinkDevfileVersion(String smartLinkDevfileVersion) {
        this.smartLinkDevfileVersion = smartLinkDevfileVersion;
    }

    public void setSmartLinkPlatform(String smartLinkPlatform) {
        this.smartLinkPlatform = smartLinkPlatform;
    }

    public String getSmartLinkSoftwareVersion() {
        return smartLinkSoftwareVersion;
    }

    public String getSmartLinkHardwareVersion() {
        return smartLinkHardwareVersion;
    }

    public String getSmartLinkDevfileVersion() {
        return smartLinkDevfileVersion;
    }

    public String getSmartLinkPlatform() {
        return smartLinkPlatform;
    }
}
