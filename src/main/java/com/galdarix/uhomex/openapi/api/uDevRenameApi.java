package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

import retrofit2.Call;

public interface uDevRenameApi {

    /**
     * 修改设备接口
     *
     * @param context  上下文
     * @param deviceId 设备id
     * @param iCallRecycler 接收器
     * @param resultListener 结果监听
     */
    Call<uRespBase> deviceRename(Context context, ICallRecycler iCallRecycler, String deviceId, String newName, ResultListener resultListener);


    /**
     * Adds nothing: success is the argument-less onSuccess inherited from SimpleResultListener.
     */
    interface ResultListener extends BaseApi.SimpleResultListener {
    }
}
