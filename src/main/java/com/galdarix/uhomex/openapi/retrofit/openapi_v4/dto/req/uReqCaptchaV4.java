/*
 * Request body with a login id and a uvc value. OpenApiV4RegisterService sends this same type to
 * both captchaGet and activate.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req;

public class uReqCaptchaV4 {
    private String loginId;
    private String uvc;

    public String getUvc() {
        return uvc;
    }

    public void setUvc(String uvc) {
        this.uvc = uvc;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

}
