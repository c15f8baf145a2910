package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req;

/**
 * V4 request naming one device.
 */
public class uReqDevIdV4 {
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
