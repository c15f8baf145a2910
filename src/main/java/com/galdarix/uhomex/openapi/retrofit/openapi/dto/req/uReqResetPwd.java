/*
 * Password-reset request body with the login type and the target email or phone.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.req;

import com.google.gson.annotations.Expose;

/**
 * 重置密码请求参数
 */
public class uReqResetPwd {
    /**
     * Here loginType is a String, unlike the int used in uReqLogin.
     */
    @Expose
    private String loginType;// 登录类型
    @Expose
    private String attrValue;// 重置邮箱或者手机号码
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getAttrValue() {
        return attrValue;
    }
}
