/*
 * Retrofit interface for the account calls: image captcha, signup, identifier availability, SMS
 * code, token login, sign-out and access-token fetch. Every path begins with "/". Retrofit
 * therefore resolves each one against the host of the base URL, dropping any path the base URL
 * has, which is what separates these calls from the relative v4 services. The first four calls
 * take the Authorization value as a per-call header argument. The last three send form-encoded
 * fields instead of a body.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice;

import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.RegistrationRequset;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.codePhoneRequest;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.imagecode;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.ishavaphone;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.login;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.registrtion;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.textcode;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.uAccrss;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The interface holds no state. Each call's Authorization value, where one is used, must be
 * supplied by the caller every time.
 */
public interface UserApiService {
    /**
     * POSTs with no body and returns the captcha image and token in imagecode.
     */
    @POST("/v1/captcha")
    Call<imagecode> getImageCode(@Header("Authorization") String AuthCode);

    /**
     * Sends the signup body and passes the Authorization header straight through from the AuthCode
     * argument.
     */
    @POST("/v1/signup")
    Call<registrtion> getRegistration(@Body RegistrationRequset requset, @Header("Authorization") String AuthCode);

    /**
     * The trailing "?" in the path is harmless: Retrofit appends the identifier query parameter,
     * so a call with the value 123 requests /v1/users/identifier-available?identifier=123. A null
     * phone argument leaves the parameter out entirely.
     */
    @GET("/v1/users/identifier-available?")
    Call<ishavaphone> getphone(@Query("identifier") String phone,
                               @Header("Authorization") String AuthCode);

    /**
     * Sends a codePhoneRequest built from a phone number and a scenario, with the caller's
     * Authorization value as a header.
     */
    @POST("/v2/sms-verification-code/send")
    Call<textcode> gettextcode(@Body codePhoneRequest code, @Header("Authorization") String AuthCode);

    @POST("/oauth/token")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<login> checkApplogin(@Field("client_id") String clientId, @Field("client_secret") String clientSecret,
                              @Field("grant_type") String granttype, @Field("connection") String connection,
                              @Field("username") String username, @Field("password") String password,
                              @Field("type_uhome") String typeUhome, @Field("uhome_client_id") String uhomeClientId,
                              @Field("uhome_app_id") String uhomeAppId, @Field("uhome_sign") String uhomeSign,
                              @Field("captcha_token") String captchaToken, @Field("captcha_answer") String captchaAnswer);

    /**
     * Sends the four values held by outloginREquest as form fields. The reply body is read as a
     * single Boolean.
     */
    @POST("/uhome/signout")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<Boolean> checkAppLogout(@Field("uhome_client_id") String uhomeClientId, @Field("uhome_app_id") String uhomeAppId,
                                 @Field("uhome_sign") String uhomeSign, @Field("uhome_token") String uhomeToken);

    @POST("/oauth/token")
    @FormUrlEncoded
    Call<uAccrss> getAccess(@Field("client_id") String client_id, @Field("client_secret") String client_secret,
                            @Field("grant_type") String grant_type);
}
