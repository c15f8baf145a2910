/*
 * Latest-version answer on top of uRespBase's retCode and retInfo. It carries the same six values
 * as AppModel, with versionCode in place of version. The class offers getters only.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

/**
 * Reply to appVersion/getLatest.
 */
public class uRespAppUpdateV4 extends uRespBase {
    private String appUrl;
    private String versionCode;
    private String versionName;
    private String description;
    private boolean force;
    private String status;

    public String getAppUrl() {
        return appUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public boolean isForce() {
        return force;
    }

    public String getStatus() {
        return status;
    }
}
