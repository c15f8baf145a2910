package com.galdarix.uhomex.openapi.model;

/**
 * Error body of the account server (JSON keys are the field names).
 */
public class BaseError {
    private String error;
    private String error_description;
    private String captcha_image;
    private String captcha_token;

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public String getCaptcha_image() {
        return captcha_image;
    }

    public String getCaptcha_token() {
        return captcha_token;
    }
}
