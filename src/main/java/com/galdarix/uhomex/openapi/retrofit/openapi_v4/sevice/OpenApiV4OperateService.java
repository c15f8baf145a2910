/*
 * Retrofit interface with a single call, which POSTs to appVersion/getLatest with no body and
 * receives a uRespAppUpdateV4.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice;

import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp.uRespAppUpdateV4;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * The path has no leading slash, so it resolves relative to the Retrofit base URL.
 */
public interface OpenApiV4OperateService {

    /*******************************************************************************************************************
     * 运维相关操作
     ******************************************************************************************************************/
    @POST("appVersion/getLatest")
    Call<uRespAppUpdateV4> checkAppUpdate();

}
