/*
 * Request body holding an app id and a manual field; the device service sends it with the
 * newApi1.0 operation manual call.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req;

public class UASReqOperationManual {

    private String appId;
    private String manual;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getManual() {
        return manual;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }
}
