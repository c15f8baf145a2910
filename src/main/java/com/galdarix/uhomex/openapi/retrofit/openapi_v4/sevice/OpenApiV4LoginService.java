/*
 * Retrofit interface for login and logout. login POSTs a uReqUserV4 body and receives an openId in
 * uRespLoginV4. The paths are relative, so they resolve under the Retrofit base URL.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqUserV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp.uRespLoginV4;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The returned Call objects are single-use. To repeat a request, call the method again or use
 * clone().
 */
public interface OpenApiV4LoginService {

    /*******************************************************************************************************************
     * 用户相关操作
     ******************************************************************************************************************/
    @POST("user/login")
    Call<uRespLoginV4> login(@Body uReqUserV4 reqUser);

    /**
     * Takes no arguments and sends no body. The reply is only the common uRespBase fields.
     */
    @POST("user/logout")
    Call<uRespBase> logout();

}
