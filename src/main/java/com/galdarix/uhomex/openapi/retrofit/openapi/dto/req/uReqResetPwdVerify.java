/*
 * Body for confirming a password reset: the reset target, the code received, and the new password
 * entered twice, each exposed with plain accessors.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.req;

import com.google.gson.annotations.Expose;

/**
 * 验证重置密码请求参数
 */
public class uReqResetPwdVerify {
    /**
     * loginType is a String, matching uReqResetPwd.
     */
    @Expose
    private String loginType;// 登录类型
    @Expose
    private String attrValue;// 重置邮箱或者手机号码
    @Expose
    private String activationCode;// 验证码
    /**
     * newPwd and ensurePwd are stored independently, and nothing here compares them.
     */
    @Expose
    private String newPwd;// 新密码
    @Expose
    private String ensurePwd;// 确认新密码

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setEnsurePwd(String ensurePwd) {
        this.ensurePwd = ensurePwd;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public String getEnsurePwd() {
        return ensurePwd;
    }
}
