/*
 * Reply type for OpenApiV4LoginService.login. It adds one openId string to the common uRespBase
 * fields, and openId stays null when the reply lacks it.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp;

import com.google.gson.annotations.Expose;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

public class uRespLoginV4 extends uRespBase {
    @Expose
    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
