/*
 * Each field has its own setter, so a caller fills only the ones its call needs and the rest stay
 * null.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req;

/**
 * V4 user request: login, register and reset apply.
 */
public class uReqUserV4 {
    private String loginId;
    private String loginName;
    private String password;

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
