/*
 * Wraps a UASDevice record and exposes its fields through getters and setters, plus a score held
 * only in this object. Every setter except setScore writes straight into the wrapped record, so
 * changes show up in the UASDevice passed in. The wrapped record is never null: it starts as a new
 * UASDevice, and setUASDevice ignores null.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.base.model;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDevice;

/**
 * 用于存储UAS服务器上的额外信息
 *
 */

public class DeviceExtraModel {
    /**
     * Default record, so the no-argument constructor still gives working getters and setters.
     */
    private UASDevice mUASDevice = new UASDevice();
    /**
     * 设备的评分权重, 不保存到UAS
     *
     */
    private float mScore;

    public DeviceExtraModel() {
    }

    public DeviceExtraModel(UASDevice mUASDevice) {
        setUASDevice(mUASDevice);
    }

    /**
     * A null argument is ignored and the current record is kept, so the delegating methods never
     * see null.
     */
    public void setUASDevice(UASDevice UASDevice) {
        if (UASDevice != null) {
            this.mUASDevice = UASDevice;
        }
    }

    public String getMachineId() {
        return mUASDevice.getMachineId();
    }

    public void setMachineId(String machineId) {
        mUASDevice.setMachineId(machineId);
    }

    public float getScore() {
        return mScore;
    }

    public void setScore(float score) {
        this.mScore = score;
    }

    public String getDeviceId() {
        return mUASDevice.getDeviceId();
    }

    public void setDeviceId(String deviceId) {
        mUASDevice.setDeviceId(deviceId);
    }

    public String getDeviceName() {
        return mUASDevice.getDeviceName();
    }

    public void setDeviceName(String deviceName) {
        mUASDevice.setDeviceName(deviceName);
    }

    public String getProducedTime() {
        return mUASDevice.getProducedTime();
    }

    public void setProducedTime(String producedTime) {
        mUASDevice.setProducedTime(producedTime);
    }

    public String getBuyTime() {
        return mUASDevice.getBuyTime();
    }

    public void setBuyTime(String buyTime) {
        mUASDevice.setBuyTime(buyTime);
    }

    /**
     * Run time is stored as a string and parsed here. "12.5" gives 12.5f, while null or text such
     * as "abc" prints a stack trace and gives 0.
     */
    public float getRunTime() {
        float tmpTime = 0;
        try {
            tmpTime = Float.valueOf(mUASDevice.getRunTime());
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return tmpTime;
    }

    public void setRunTime(String runTime) {
        mUASDevice.setRunTime(runTime);
    }

    /**
     * Stores the float as its string form, for example 3.0f becomes "3.0", which getRunTime parses
     * back.
     */
    public void setRunTime(float runTime) {
        mUASDevice.setRunTime(String.valueOf(runTime));
    }

    public String getProducer() {
        return mUASDevice.getProducer();
    }

    public void setProducer(String producer) {
        mUASDevice.setProducer(producer);
    }
}
