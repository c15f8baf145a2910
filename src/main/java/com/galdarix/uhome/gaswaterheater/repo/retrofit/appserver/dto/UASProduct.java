/*
 * Payload returned by the barcode check call, holding the device type, product name, production
 * time and a check field, all read as strings by field name.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

public class UASProduct {

    private String deviceType;
    private String productName;
    private String producedTime;
    /**
     * Kept as a raw string with no parsing, so the caller decides which values count as a passed
     * check.
     */
    private String check;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProducedTime() {
        return producedTime;
    }

    public void setProducedTime(String producedTime) {
        this.producedTime = producedTime;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
