package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

/**
 * Invoice picture URL (to view it, or the upload target).
 */
public class UASDeviceInvoice {
    private String url;

    public String getUrl() {
        return url;
    }
}
