package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespPms;

import retrofit2.Call;

public interface uPmsGetApi {

    /**
     * 获取PMS信息
     *
     * @param context  上下文
     * @param key 参数信息
     * @param iCallRecycler 接收器
     * @param resultListener   结果监听
     */
    Call<uRespPms> getPms(Context context, ICallRecycler iCallRecycler, String key, ResultListener resultListener);


    /**
     * Success yields an id and a version string. The call is typed to uRespPms.
     */
    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(String id, String version);
    }
}
