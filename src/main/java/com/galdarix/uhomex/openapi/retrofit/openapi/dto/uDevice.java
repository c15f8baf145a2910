/*
 * Device record combining id, MAC and name with nested attribute, type, version, status and
 * location objects, each reached through a plain getter and setter.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto;

public class uDevice {
    private String id;// 设备id
    private String mac;// 设备mac
    private String name;// 设备名称
    private uDeviceAttr attrs;// 设备属性
    private uDeviceType type;// 设备类型
    private uDeviceVer version;// 设备版本
    /**
     * Nested objects are held by reference, so changing one after setting it changes this device
     * too.
     */
    private uDeviceStatus status;
    private uDeviceLocation location;

    public void setId(String id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAttrs(uDeviceAttr attrs) {
        this.attrs = attrs;
    }

    public void setType(uDeviceType type) {
        this.type = type;
    }

    public void setVersion(uDeviceVer version) {
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public uDeviceAttr getAttrs() {
        return attrs;
    }

    public uDeviceType getType() {
        return type;
    }

    public uDeviceVer getVersion() {
        return version;
    }

    public uDeviceStatus getStatus() {
        return status;
    }

    public void setStatus(uDeviceStatus status) {
        this.status = status;
    }

    public uDeviceLocation getLocation() {
        return location;
    }

    public void setLocation(uDeviceLocation location) {
        this.location = location;
    }
}
