/*
 * Reply to UserApiService.getImageCode. Alongside the uRespBase fields, it holds the captcha image
 * string and the captcha token.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

public class imagecode extends uRespBase {
    private String captcha_image;
    /**
     * UserApiService.checkApplogin has a form field with this same name, captcha_token, and
     * loginRequest has a matching field as well.
     */
    private String captcha_token;

    public String getCaptcha_image() {
        return captcha_image;
    }

    public void setCaptcha_image(String captcha_image) {
        this.captcha_image = captcha_image;
    }

    public String getCaptcha_token() {
        return captcha_token;
    }

    public void setCaptcha_token(String captcha_token) {
        this.captcha_token = captcha_token;
    }
}
