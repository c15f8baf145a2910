package com.galdarix.uhomex.openapi.retrofit.openapi;

import com.galdarix.uhomex.openapi.ApiException;

/**
 * A V3 response whose retCode is not the success code.
 */
public class OpenApiException extends ApiException {
    private final String code;

    public OpenApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }
}
