/*
 * Holds the four values of a sign-out: client id, app id, signature and token. They mirror the
 * four form fields of UserApiService.checkAppLogout, in the same order, and all are set at once
 * through the constructor.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req;

public class outloginREquest {
    /**
     *   uhome_client_id
     *   uhome_app_id
     *   uhome_sign
     *   uhome_token
     */

    private String uhome_client_id;
    private String uhome_app_id;
    private String uhome_sign;
    private String uhome_token;

    public outloginREquest(String uhome_client_id,String uhome_app_id,String uhome_sign,String uhome_token){
        this.uhome_client_id=uhome_client_id;
        this.uhome_app_id=uhome_app_id;
        this.uhome_sign=uhome_sign;
        this.uhome_token=uhome_token;
    }

    public String getUhome_client_id() {
        return uhome_client_id;
    }

    public void setUhome_client_id(String uhome_client_id) {
        this.uhome_client_id = uhome_client_id;
    }

    public String getUhome_app_id() {
        return uhome_app_id;
    }

    public void setUhome_app_id(String uhome_app_id) {
        this.uhome_app_id = uhome_app_id;
    }

    public String getUhome_sign() {
        return uhome_sign;
    }

    public void setUhome_sign(String uhome_sign) {
        this.uhome_sign = uhome_sign;
    }

    public String getUhome_token() {
        return uhome_token;
    }

    public void setUhome_token(String uhome_token) {
        this.uhome_token = uhome_token;
    }
}
