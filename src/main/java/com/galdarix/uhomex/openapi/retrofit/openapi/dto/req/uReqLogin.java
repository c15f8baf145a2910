/*
 * Login request body covering both password and third-party login, plus login type, account type
 * and a sequence id, all exposed to Gson with plain accessors.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.req;

import com.google.gson.annotations.Expose;

/**
 * 登录请求参数
 */
public class uReqLogin {
    @Expose
    private String loginId;// 登录的帐号
    /**
     * Held and sent exactly as set; nothing here hashes or checks it.
     */
    @Expose
    private String password;// 登录密码
    @Expose
    private String thirdpartyAppId; // 授权appid,第三方登录使用
    @Expose
    private String thirdpartyAccessToken;// 第三方token
    /**
     * loginType and accType are ints, so an unset one goes out as 0 rather than being omitted.
     */
    @Expose
    private int loginType;// 登录类型
    @Expose
    private int accType;// 帐户类型
    /**
     * A null sequence id is dropped from the JSON under Gson's default null handling.
     */
    @Expose
    private String sequenceId;

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public void setAccType(int accType) {
        this.accType = accType;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setThirdpartyAppId(String thirdpartyAppId) {
        this.thirdpartyAppId = thirdpartyAppId;
    }

    public void setThirdpartyAccessToken(String thirdpartyAccessToken) {
        this.thirdpartyAccessToken = thirdpartyAccessToken;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public int getAccType() {
        return accType;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getPassword() {
        return password;
    }

    public String getThirdpartyAppId() {
        return thirdpartyAppId;
    }

    public String getThirdpartyAccessToken() {
        return thirdpartyAccessToken;
    }

    public int getLoginType() {
        return loginType;
    }
}
