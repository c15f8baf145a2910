/*
 * User record made of a base part, with login name, mobile and account type, and a profile part;
 * both are exposed to Gson.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto;

import com.google.gson.annotations.Expose;

public class uUser {
    @Expose
    private uUserBase userBase;
    @Expose
    private uUserProfile userProfile;

    /**
     * Explicit no-arg constructor; both parts start null.
     */
    public uUser() {
    }

    public uUserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(uUserBase userBase) {
        this.userBase = userBase;
    }

    public uUserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(uUserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
