/*
 * Retrofit interface for user-profile and password-reset calls, each returned as a Call to execute
 * or enqueue. getUserInfo POSTs with no body and receives a uRespUserV4. resetPwd sends a
 * uReqUserV4, and resetPwdVerify sends a uReqResetPwdV4. Both reset calls return only uRespBase.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqResetPwdV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqUserV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp.uRespUserV4;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * All the paths are relative, so they resolve under the Retrofit base URL, unlike the slash-rooted
 * paths in UserApiService.
 */
public interface OpenApiV4UserService {
    /*******************************************************************************************************************
     * 用户相关操作
     ******************************************************************************************************************/
    @POST("user/getBase")
    Call<uRespUserV4> getUserInfo();

    /**
     * 申请重置密码验证码
     */
    @POST("user/applyReset")
    Call<uRespBase> resetPwd(@Body uReqUserV4 reqUser);

    /**
     * 重置密码
     */
    @POST("user/reset")
    Call<uRespBase> resetPwdVerify(@Body uReqResetPwdV4 reqUser);


}
