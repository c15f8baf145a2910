package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uLogoutApi {

    /**
     * 退出登录接口
     *
     * @param context  上下文
     * @param iCallRecycler   接收器
     * @param resultListener  结果监听
     */
    Call<?> logout(Context context, ICallRecycler iCallRecycler, ResultListener resultListener);


    /**
     * Declares its own argument-less onSuccess rather than extending SimpleResultListener.
     */
    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess();
    }
}
