/*
 * Adds resId, version, versionName, description, force and status to the retCode/retInfo envelope
 * of uRespBase. The class has getters only, so the fields stay null, or false for force, until
 * filled from outside the class.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp;

/**
 * 最新版本 应答dto;
 */
public class uRespAppUpdate extends uRespBase {
    private String resId;
    private String version;
    private String versionName;
    private String description;
    private boolean force;
    private String status;

    public String getResId() {
        return resId;
    }

    public String getVersion() {
        return version;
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
