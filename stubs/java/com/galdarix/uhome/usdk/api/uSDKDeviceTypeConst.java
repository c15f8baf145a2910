// Stand-in for the device SDK (a device can't be had here): device types with their display names.
package com.galdarix.uhome.usdk.api;

public enum uSDKDeviceTypeConst {
    ALL_TYPE("全部设备"), GAS_WATER_HEATER("燃气热水器"), HEATING_FURNACE("燃气采暖炉");

    private final String value;

    uSDKDeviceTypeConst(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
