/*
 * Plain user record with login name, email, mobile, id and status, all strings with matching
 * getters and setters and no checks on the values.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto;

/**
 * V4 user base info.
 */
public class uUserV4 {
    private String loginName;
    private String email;
    private String mobile;
    private String id;
    /**
     * A free-form string, not an enum, so callers compare its text; null until set.
     */
    private String status;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
