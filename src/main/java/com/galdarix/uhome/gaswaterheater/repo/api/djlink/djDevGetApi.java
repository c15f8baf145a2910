/*
 * Declares an asynchronous lookup of one device's details by id, returning the Retrofit Call.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.djlink;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespDevice;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

/**
 * 获取设备信息接口
 */
public interface djDevGetApi {
    /** 获取设备信息 */
    Call<DjRespDevice> getDevInfo(ICallRecycler recycler, String deviceId, ResultListener listener);

    interface ResultListener extends BaseApi.ResultListener {
        /**
         * Receives the parsed response body as is; the implementation never passes null here.
         */
        void onSuccess(DjRespDevice data);
    }
}
