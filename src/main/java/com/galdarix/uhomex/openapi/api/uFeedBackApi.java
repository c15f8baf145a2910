/*
 * Declares a feedback submission. The authenticate string is passed separately from the
 * uReqFeedBack body. The method returns a typed Call<uRespFeedBack>, and the listener receives a
 * value of that same response type on success.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqFeedBack;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespFeedBack;

import retrofit2.Call;

public interface uFeedBackApi {

    /**
     * 反馈接口
     *
     * @param context  上下文
     * @param feedBackBean 反馈信息
     * @param iCallRecycler 接收器
     * @param resultListener   结果监听
     */
    Call<uRespFeedBack> feedback(Context context, ICallRecycler iCallRecycler, String authenticate, uReqFeedBack feedBackBean, ResultListener resultListener);


    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(uRespFeedBack feedBack);
    }
}
