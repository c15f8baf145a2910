package com.galdarix.uhomex.openapi.retrofit.openapi.sevice;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqLogin;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespLogin;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 通用登录接口
 */

public interface OpenApiLoginService {

    /**
     * 登录
     *
     * @param loginReq
     * @return
     */
    @POST("security/userlogin")
    Call<uRespLogin> login(@Body uReqLogin loginReq);



}
