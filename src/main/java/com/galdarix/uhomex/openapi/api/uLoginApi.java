package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uLoginApi {

    /**
     * 登录接口
     *
     * @param context  上下文
     * @param userName     用户名
     * @param password  密码
     * @param resultListener   结果监听
     */
    Call<?> login(Context context, ICallRecycler iCallRecycler, String userName, String password, ResultListener resultListener);


    /**
     * Success yields the user id and the token as two separate strings.
     */
    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(String userId, String token);
    }
}
