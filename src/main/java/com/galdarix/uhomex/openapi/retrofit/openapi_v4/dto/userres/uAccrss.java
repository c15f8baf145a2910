package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

/**
 * Account server app token (client credentials grant).
 */
public class uAccrss extends uRespBase {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
