package com.galdarix.uhomex.openapi.retrofit.openapi.sevice;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqPms;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqPmsNew;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespPms;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespPmsNew;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Pms接口
 */

public interface OpenApiPmsService {

    /**
     * PMS获取可以分配的服务器地址
     *
     * @return
     */
    @POST("aas/{appId}/assignAdapter")
    Call<uRespPms> pmsGet(@Path("appId") String appId, @Body uReqPms reqPms);

    /**
     * PMS获取可以分配的服务器地址
     *
     * @return
     */
    @POST("userag/assign")
    Call<uRespPmsNew> pmsGetNew(@Body uReqPmsNew reqPms);


}
