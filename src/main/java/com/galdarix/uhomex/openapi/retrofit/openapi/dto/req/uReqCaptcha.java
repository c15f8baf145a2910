/*
 * Request body for fetching a verification code, holding tenant, login name, target address,
 * validation type and scene, account type and a transaction id, each with a plain getter and
 * setter.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.req;

import com.google.gson.annotations.Expose;

/**
 * 获取验证请求参数
 */
public class uReqCaptcha {
    @Expose
    private String tenantId;// 租户id
    @Expose
    private String loginName;// 会员登录名
    /**
     * Int fields stay 0 when their setter is never called, and that 0 is sent as is.
     */
    @Expose
    private int validateType;// 验证方式

    @Expose
    private int validateScene;// 验证场景

    @Expose
    private String sendTo;// 发送的目标电话或者邮箱
    @Expose
    private int accType;// 帐户类型
    /**
     * Null unless setTransactionId is called; with Gson's default settings a null field is left
     * out of the JSON.
     */
    @Expose
    private String transactionId;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setValidateType(int validateType) {
        this.validateType = validateType;
    }

    public void setValidateScene(int validateScene) {
        this.validateScene = validateScene;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    public void setAccType(int accType) {
        this.accType = accType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getLoginName() {
        return loginName;
    }

    public int getValidateType() {
        return validateType;
    }

    public int getValidateScene() {
        return validateScene;
    }

    public String getSendTo() {
        return sendTo;
    }

    public int getAccType() {
        return accType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
