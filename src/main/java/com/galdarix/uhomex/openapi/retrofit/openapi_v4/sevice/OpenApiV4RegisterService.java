/*
 * Retrofit interface for registration. It has three POSTs with relative paths. captchaGet and
 * activate both send a uReqCaptchaV4, with loginId and uvc, while register sends a uReqUserV4. All
 * three replies are the plain uRespBase.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqCaptchaV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqUserV4;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * None of these calls reads another's result. Any sequence among them, such as fetching a code,
 * registering and then activating, is left to the caller.
 */
public interface OpenApiV4RegisterService {

    /*******************************************************************************************************************
     * 用户相关操作
     ******************************************************************************************************************/
    /**
     * 注册验证码获取
     */
    @POST("user/sendActivationCode")
    Call<uRespBase> captchaGet(@Body uReqCaptchaV4 uvc);

    /**
     * 注册用户
     */
    @POST("user/register")
    Call<uRespBase> register(@Body uReqUserV4 reqUser);

    /**
     * 激活用户
     */
    @POST("user/activate")
    Call<uRespBase> activate(@Body uReqCaptchaV4 uvc);

}
