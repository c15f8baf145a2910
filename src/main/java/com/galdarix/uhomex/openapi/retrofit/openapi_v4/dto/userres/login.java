/*
 * Login answer carrying two tokens and a user id on top of the retCode/retInfo envelope. The
 * snake_case field names keep their underscores in the getter names.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

/**
 * Account server login answer (password grant).
 */
public class login extends uRespBase {
    private String access_token;
    private String uhome_access_token;
    private String uhome_user_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getUhome_access_token() {
        return uhome_access_token;
    }

    public String getUhome_user_id() {
        return uhome_user_id;
    }
}
