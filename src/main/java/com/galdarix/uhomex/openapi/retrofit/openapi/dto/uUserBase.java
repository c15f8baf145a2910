/*
 * Basic user fields: login name, mobile number and account type, all exposed to Gson.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto;

import com.google.gson.annotations.Expose;

public class uUserBase {
    @Expose
    private String loginName;// 登录名
    @Expose
    private String mobile;// 手机号
    /**
     * accType is an int, so it reads 0 when the JSON has no such key.
     */
    @Expose
    private int accType;// 帐户类型

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAccType(int accType) {
        this.accType = accType;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getAccType() {
        return accType;
    }
}
