/*
 * Base class for the answers: holds retCode and retInfo with plain getters and setters.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp;

import com.google.gson.annotations.Expose;
import com.galdarix.uhomex.openapi.IResponse;

/**
 * Envelope every open API answer carries: retCode ("00000" = success) and retInfo.
 */
public class uRespBase implements IResponse {
    @Expose
    private String retCode;
    @Expose
    private String retInfo;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }
}
