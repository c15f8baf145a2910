/*
 * Declares a request that takes user and captcha strings and reports an AppModel to onSuccess, or
 * an OpenApiErrorInfo to onFailure. The listener parameter is named scene.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.model.AppModel;

import retrofit2.Call;

public interface uAppUpdateApi {

    /**
     * 检查应用更新
     *
     * @param context  上下文
     * @param scene   结果监听
     */
    Call<?> checkAppUpdate(Context context, ICallRecycler iCallRecycler, String user, String captcha, ResultListener scene);


    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(AppModel appid);
    }
}
