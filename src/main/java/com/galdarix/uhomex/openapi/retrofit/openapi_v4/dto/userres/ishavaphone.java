package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

/**
 * Whether a phone number is still free to register.
 */
public class ishavaphone extends uRespBase {
    private Boolean available;

    public Boolean getAvailable() {
        return available;
    }
}
