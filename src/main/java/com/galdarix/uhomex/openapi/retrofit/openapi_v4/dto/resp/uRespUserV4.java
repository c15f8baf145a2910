/*
 * Reply type for OpenApiV4UserService.getUserInfo. It adds one uUserV4 object to the fields
 * inherited from uRespBase.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp;

import com.google.gson.annotations.Expose;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uUserV4;

/**
 * Single-user reply. The user is read from userBase.
 */
public class uRespUserV4 extends uRespBase {
    /**
     * Stays null if the reply has no userBase entry, so callers must check it before reading the
     * user.
     */
    @Expose
    private uUserV4 userBase;

    public uUserV4 getUserBase() {
        return userBase;
    }

    public void setUserBase(uUserV4 userBase) {
        this.userBase = userBase;
    }

}
