/*
 * Write-only request body with a title and a type; unset fields stay null.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req;

/**
 * Body of device/{id}/invoice/upload.
 */
public class UASReqInvoice {
    private String title;
    private String type;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
