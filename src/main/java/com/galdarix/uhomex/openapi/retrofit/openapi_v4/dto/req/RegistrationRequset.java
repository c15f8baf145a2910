package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req;

/**
 * Body of the account server's sign-up call. As in codePhoneRequest, the field names are the JSON
 * keys, so keep them snake_case.
 */
public class RegistrationRequset {
    private String phone_number;
    private String password;
    private String verification_code;

    public RegistrationRequset(String phone, String password, String code) {
        this.phone_number = phone;
        this.password = password;
        this.verification_code = code;
    }
}
