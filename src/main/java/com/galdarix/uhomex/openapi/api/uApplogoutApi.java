/*
 * Declares the logout request built from an outloginREquest. Success delivers a plain String, and
 * errors arrive as OpenApiErrorInfo through onFailure.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.outloginREquest;

import retrofit2.Call;

public interface uApplogoutApi {

    /**
     * 退出登录接口
     *
     * @param context  上下文
     * @param user     退出登录请求
     * @param scene   结果监听
     */
    Call<?> checkAppLogout(Context context, outloginREquest user, ICallRecycler iCallRecycler, ResultListener scene);


    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(String devBean);
    }
}
