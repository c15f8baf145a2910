package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

/**
 * Sign-up answer.
 */
public class registrtion extends uRespBase {
    /**
     * A boxed Boolean that is null until set, so unboxing it unchecked throws
     * NullPointerException.
     */
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
