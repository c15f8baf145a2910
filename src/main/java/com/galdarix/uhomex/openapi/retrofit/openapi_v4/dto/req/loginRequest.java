/*
 * Holds the credential and client fields of a token login. They match, name for name and in the
 * same order, the twelve form fields that UserApiService.checkApplogin takes as separate
 * arguments. Two constructors cover logins with and without a captcha: the shorter one leaves
 * captcha_token and captcha_answer null until their setters are called. Every field has
 * package-private access, so code in the same package can read or write it directly as well as
 * through the getters and setters.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req;

public class loginRequest {
    /**
     * client_id
     * client_secret
     * grant_type
     * connection
     * username
     * password
     * type_uhome
     * uhome_client_id
     * uhome_app_id
     * uhome_sign
     */

    String client_id;
    /**
     * The fields have no access modifier, so their getters and setters are not the only way to
     * change them. Any class in this package can also assign them directly.
     */
    String client_secret;
    String grant_type;
    String connection;
    String username;
    String password;
    String type_uhome;
    String uhome_client_id;
    String uhome_app_id;
    String uhome_sign;
    /**
     * These two fields are set only by the twelve-argument constructor or by their setters. After
     * the ten-argument constructor they stay null.
     */
    String captcha_token;
    String captcha_answer;
/**
 * Use this constructor when a captcha has been answered. captcha_token would be the token from the
 * image-captcha reply (imagecode has a field of the same name), and captcha_answer is the user's
 * reading of that image.
 */
public loginRequest( String client_id,
                     String client_secret,
                     String grant_type,
                     String connection,
                     String username,
                     String password,
                     String type_uhome,
                     String uhome_client_id,
                     String uhome_app_id,
                     String uhome_sign,
                     String captcha_token,
                     String captcha_answer){
    this.client_id=client_id;
    this.client_secret=client_secret;
    this.grant_type=grant_type;
    this.connection=connection;
    this.username=username;
    this.password=password;
    this.type_uhome=type_uhome;
    this.uhome_client_id=uhome_client_id;
    this.uhome_app_id=uhome_app_id;
    this.uhome_sign=uhome_sign;
    this.captcha_token=captcha_token;
    this.captcha_answer=captcha_answer;

}
    public loginRequest( String client_id,
                         String client_secret,
                         String grant_type,
                         String connection,
                         String username,
                         String password,
                         String type_uhome,
                         String uhome_client_id,
                         String uhome_app_id,
                         String uhome_sign){
        this.client_id=client_id;
        this.client_secret=client_secret;
        this.grant_type=grant_type;
        this.connection=connection;
        this.username=username;
        this.password=password;
        this.type_uhome=type_uhome;
        this.uhome_client_id=uhome_client_id;
        this.uhome_app_id=uhome_app_id;
        this.uhome_sign=uhome_sign;


    }

    public String getCaptcha_token() {
        return captcha_token;
    }

    public void setCaptcha_token(String captcha_token) {
        this.captcha_token = captcha_token;
    }

    public String getCaptcha_answer() {
        return captcha_answer;
    }

    public void setCaptcha_answer(String captcha_answer) {
        this.captcha_answer = captcha_answer;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public String getConnection() {
        return connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType_uhome() {
        return type_uhome;
    }

    public void setType_uhome(String type_uhome) {
        this.type_uhome = type_uhome;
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
}
