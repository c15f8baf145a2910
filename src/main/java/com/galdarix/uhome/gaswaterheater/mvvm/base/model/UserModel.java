/*
 * Holds the logged-in user's mobile number, user id and access token; every field starts null and
 * changes only through its setter.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.base.model;

/**
 * 当前登录用户: mobile, uhome user id and uhome access token.
 */
public class UserModel {
    private String mobile;
    private String userId;
    private String userToken;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
