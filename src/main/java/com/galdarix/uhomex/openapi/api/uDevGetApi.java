/*
 * Declares a single-device lookup by id. Unlike most of these contracts it returns a typed
 * Call<uRespDev>, while the listener receives a uDeviceModel rather than the raw response type.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespDev;
import com.galdarix.uhomex.usdk.model.uDeviceModel;

import retrofit2.Call;

public interface uDevGetApi {

    /**
     * 获取设备信息
     *
     * @param context  上下文
     * @param deviceId 设备ID
     * @param suniListener   结果监听
     */
    Call<uRespDev> getDeviceInfo(final Context context, final ICallRecycler iCallRecycler, String deviceId, ResultListener suniListener);


    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(uDeviceModel deviceModel);
    }
}
