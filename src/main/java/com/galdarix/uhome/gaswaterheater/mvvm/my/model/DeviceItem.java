package com.galdarix.uhome.gaswaterheater.mvvm.my.model;

/**
 * One row of the device manager: the device (its MAC as id), its name, the account's phone number,
 * whether it is the device in use, and the edit-mode checkbox state.
 */
public class DeviceItem {
    private String deviceId;
    private String deviceName;
    private String phoneNumber;
    private boolean using;
    private boolean canSelected;
    private boolean selected;

    public DeviceItem(String deviceId, String deviceName, String phoneNumber, boolean using) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.phoneNumber = phoneNumber;
        this.using = using;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isUsing() {
        return using;
    }

    public void setUsing(boolean using) {
        this.using = using;
    }

    public boolean isCanSelected() {
        return canSelected;
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
