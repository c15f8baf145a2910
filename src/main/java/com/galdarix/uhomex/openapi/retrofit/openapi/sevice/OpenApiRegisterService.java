package com.galdarix.uhomex.openapi.retrofit.openapi.sevice;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqRegister;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 通用注册接口
 */

public interface OpenApiRegisterService {

    /**
     * 注册用户
     *
     * @param registerReq
     * @return
     */
    @POST("users/register")
    Call<uRespBase> register(@Body uReqRegister registerReq);
}
