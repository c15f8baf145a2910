package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

import retrofit2.Call;

/**
 * 用户注册API
 */
public interface uRegisterApi {

    /**
     * 用户注册
     *
     * @param context
     * @param recycler 调用，用于取消调用对象
     * @param mobile   手机号码
     * @param captcha  验证码
     * @param password 密码
     * @param listener 服务器调用结果回调
     * @return 服务器调用对象
     */
    Call<uRespBase> register(Context context, ICallRecycler recycler,
                             String mobile, String captcha, String password, ResultListener listener);

    /**
     * Adds no methods of its own. Registration results arrive only through the
     * BaseApi.SimpleResultListener callbacks, so callers implement exactly those.
     */
    public static interface ResultListener extends BaseApi.SimpleResultListener {

    }
}
