/*
 * Wraps a uUserV4 record and exposes its fields through delegating getters and setters, so every
 * setter writes straight into the object that getUserV4 returns.
 */
package com.galdarix.uhomex.openapi.model;

import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uUserV4;

/**
 * uSDK用户信息
 */
public class UserModel {

    private uUserV4 mUserV4 = new uUserV4();

    /**
     * A null argument keeps the default empty uUserV4, so the delegating methods always have an
     * object to call.
     */
    public UserModel(uUserV4 v4) {
        if (v4 != null) {
            mUserV4 = v4;
        }
    }

    public uUserV4 getUserV4() {
        return mUserV4;
    }

    public String getLoginName() {
        return mUserV4.getLoginName();
    }

    public void setLoginName(String loginName) {
        mUserV4.setLoginName(loginName);
    }

    public String getEmail() {
        return mUserV4.getEmail();
    }

    public void setEmail(String email) {
        mUserV4.setEmail(email);
    }

    public String getMobile() {
        return mUserV4.getMobile();
    }

    public void setMobile(String mobile) {
        mUserV4.setMobile(mobile);
    }

    public String getId() {
        return mUserV4.getId();
    }

    public void setId(String id) {
        mUserV4.setId(id);
    }

    public String getStatus() {
        return mUserV4.getStatus();
    }

    public void setStatus(String status) {
        mUserV4.setStatus(status);
    }

}
