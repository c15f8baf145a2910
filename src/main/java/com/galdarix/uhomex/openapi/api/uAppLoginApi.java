/*
 * Declares the login request built from a loginRequest. Results come back as a login object on
 * success. The listener has two failure paths: the inherited onFailure with an OpenApiErrorInfo,
 * and error carrying a BaseError model.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.model.BaseError;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.loginRequest;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.login;

import retrofit2.Call;

public interface uAppLoginApi {

    /**
     * 登录接口
     *
     * @param context  上下文
     * @param user     登录请求
     * @param resultListener   结果监听
     */
    Call<?> checkAppLogin(Context context, loginRequest user, ICallRecycler iCallRecycler, ResultListener resultListener);


    /**
     * Implementers must handle both failure callbacks, since either can be the final outcome of a
     * login attempt.
     */
    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(login loginInfo);
        void error(BaseError error);
    }
}
