/*
 * Plain holder for one device's base info: every field is a string with a getter and setter, with
 * no check or conversion, and an absent value stays null.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

/**
 * Data of device/{id}/baseInfo. runTime is hours as a number string.
 */
public class UASDevice {
    private String machineId;
    private String deviceId;
    private String deviceName;
    /**
     * Dates stay strings in whatever format they arrive in, and nothing here parses them.
     */
    private String producedTime;
    private String buyTime;
    /**
     * Kept as text, so a caller computing with the hours has to parse it and handle null or
     * non-numeric values.
     */
    private String runTime;
    private String producer;

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProducedTime() {
        return producedTime;
    }

    public void setProducedTime(String producedTime) {
        this.producedTime = producedTime;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }
}
