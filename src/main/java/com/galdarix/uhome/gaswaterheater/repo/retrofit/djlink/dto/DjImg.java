/*
 * Holds the deviceInvoiceUrl string; DjRespUpload uses it as the retData of an image-upload
 * response.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto;

public class DjImg {
    private String deviceInvoiceUrl;

    public String getDeviceInvoiceUrl() {
        return deviceInvoiceUrl;
    }

    public void setDeviceInvoiceUrl(String deviceInvoiceUrl) {
        this.deviceInvoiceUrl = deviceInvoiceUrl;
    }
}
