/*
 * Read-only holder with three string getters and no setters, so each field reads null unless
 * something outside these methods fills it.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

/**
 * Data of device/newApi1.0/alarm/{code}/getWarningInfo.
 */
public class UASDeviceErrorNew {
    private String code;
    private String warningDetails;
    private String pushInfo;

    public String getCode() {
        return code;
    }

    public String getWarningDetails() {
        return warningDetails;
    }

    public String getPushInfo() {
        return pushInfo;
    }
}
