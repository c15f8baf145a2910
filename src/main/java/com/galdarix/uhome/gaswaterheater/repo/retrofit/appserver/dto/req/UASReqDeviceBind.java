/*
 * Write-only request body for binding a device, with four string setters and no getters.
 * Coordinates are passed as text, and any field left unset stays null.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req;

/**
 * Body of device/{mac}/binding/message.
 */
public class UASReqDeviceBind {
    private String appId;
    private String machineId;
    private String latitude;
    private String longitude;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
