/*
 * Sign-up request pairing a uUser object with the password as a separate field; both start as null
 * until their setters run.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.req;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uUser;

/**
 * 注册 请求dto;
 */
public class uReqRegister {
    private uUser user;
    private String password;

    public void setUser(uUser user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
