package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespUnbind;

import retrofit2.Call;

public interface uDevUnbindApi {

    /**
     * 解绑设备
     *
     * @param context  上下文
     * @param iCallRecycler 接收器
     * @param deviceId 设备id
     * @param resultListener   结果监听
     */
    Call<uRespUnbind> unbindDevice(Context context, ICallRecycler iCallRecycler, String deviceId, ResultListener resultListener);


    /**
     * Declares its own argument-less onSuccess instead of extending SimpleResultListener. The call
     * is typed to uRespUnbind.
     */
    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess();
    }
}
