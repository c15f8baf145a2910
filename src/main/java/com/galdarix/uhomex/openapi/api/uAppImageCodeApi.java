/*
 * Declares a request for an image code, taking a captcha string. The listener has
 * onSuccess(imagecode), error(code, txt) and delay in addition to onFailure; which one fires for a
 * given result is up to the implementation.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.imagecode;

import retrofit2.Call;

public interface uAppImageCodeApi {

    /**
     * 获取图片验证码
     *
     * @param resultListener   结果监听
     */
    Call<?> getImageCode(Context context, String captcha, ICallRecycler iCallRecycler, ResultListener resultListener);


    interface ResultListener extends BaseApi.ResultListener {
     public void onSuccess(imagecode baseError);

        public void error(String code, String txt);
        public void delay();

        }
}
