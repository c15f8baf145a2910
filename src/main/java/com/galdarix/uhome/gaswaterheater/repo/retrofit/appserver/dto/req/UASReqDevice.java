/*
 * Write-only request body: it has setters but no getters, and a field left unset stays null.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req;

/**
 * Body of device/{id}/update: type "1" = buy time.
 */
public class UASReqDevice {
    private String type;
    private String buyTime;

    public void setType(String type) {
        this.type = type;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }
}
