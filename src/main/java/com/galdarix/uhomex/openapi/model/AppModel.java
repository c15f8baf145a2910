/*
 * Holds the update check's answer as plain get/set properties: download URL, version code as text,
 * displayed version name, description, a force flag and a status string. The class has no logic or
 * checks. Callers fill it through the setters and read it through the getters, and unset strings
 * stay null.
 */
package com.galdarix.uhomex.openapi.model;

/**
 * Latest app version as the update check reports it; version is the numeric version code.
 */
public class AppModel {
    private String appUrl;
    /**
     * Kept as a String, so comparing it with an installed version code needs parsing first.
     */
    private String version;
    private String versionName;
    private String description;
    /**
     * A primitive, so it reads false until set.
     */
    private boolean force;
    private String status;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
