package com.galdarix.uhomex.openapi.retrofit.openapi_v4;

import com.galdarix.uhomex.openapi.ApiException;

/**
 * A V4 response whose retCode is not the success code.
 */
public class OpenApiV4Exception extends ApiException {
    private final String code;

    public OpenApiV4Exception(String code, String msg) {
        super(msg);
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }
}
