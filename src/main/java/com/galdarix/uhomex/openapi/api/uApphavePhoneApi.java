/*
 * Declares a lookup that checks a user string and delivers an ishavaphone result to onSuccess.
 * Errors go through the inherited onFailure, and the issued Call is returned to the caller.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.ishavaphone;

import retrofit2.Call;

public interface uApphavePhoneApi {

    /**
     * 检查手机号
     *
     * @param context  上下文
     * @param user     用户名
     * @param resultListener   结果监听
     */
    Call<?> checkApphavePhone(Context context, String user,ICallRecycler iCallRecycler, ResultListener resultListener);


    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(ishavaphone haveornot);
    }
}
