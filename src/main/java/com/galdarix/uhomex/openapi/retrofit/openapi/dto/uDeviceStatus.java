/*
 * Holds one online flag, read through isOnline and false unless set.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto;

/**
 * 设备在线状态
 */
public class uDeviceStatus {
    private boolean isOnline;

    public boolean isOnline() {
        return isOnline;
    }
}
