/*
 * Declares an asynchronous call that binds a described device to a user and returns the Retrofit
 * Call.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.djlink;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.req.DjReqDev;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespSimple;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

/**
 * 绑定设备接口
 */
public interface djBindDevApi {
    /** 绑定设备 */
    Call<DjRespSimple> bind(ICallRecycler recycler, String userId, DjReqDev device, ResultListener listener);

    /**
     * Success carries no data: the implementation calls the no-argument onSuccess after any 2xx
     * reply.
     */
    interface ResultListener extends BaseApi.SimpleResultListener {}
}
