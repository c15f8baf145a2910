/*
 * Declares an asynchronous update of a device's name and purchase time, returning the Retrofit
 * Call.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.djlink;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespSimple;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

/**
 * 修改设备信息接口
 */
public interface djDevUpdateApi {
    /** 修改设备信息 */
    Call<DjRespSimple> updateDevInfo(ICallRecycler recycler, String deviceId, String deviceName, String deviceBuyTime, ResultListener listener);

    interface ResultListener extends BaseApi.ResultListener {
        /**
         * True only when the reply carries a retCode header equal to 0; false covers both other
         * codes and a missing header.
         */
        void onSuccess(boolean success);
    }
}
