package com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp;

/**
 * 登录 应答dto; the token comes in the accessToken header.
 */
public class uRespLogin extends uRespBase {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
