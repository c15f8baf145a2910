/*
 * Rename request pairing the target deviceId with the new name, both filled through setters.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req;

/**
 * V4 device rename request.
 */
public class uReqDevNameV4 {
    private String deviceId;
    private String name;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
