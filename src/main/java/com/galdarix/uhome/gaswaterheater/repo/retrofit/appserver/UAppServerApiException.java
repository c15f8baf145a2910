package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.ApiException;

/**
 * An app server response whose retCode is not the success code.
 */
public class UAppServerApiException extends ApiException {
    private final String code;

    public UAppServerApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }
}
