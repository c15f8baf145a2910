/*
 * Reset request with three string fields, uvc, loginId and newPwd, each set through its own setter
 * and null until then.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req;

/**
 * V4 password reset request.
 */
public class uReqResetPwdV4 {
    private String uvc;
    private String loginId;
    private String newPwd;

    public void setUvc(String uvc) {
        this.uvc = uvc;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
