package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

/**
 * The scene is a plain String here, unlike the Scene enum of uCaptchaGetApi.
 */
public interface uCaptchaVerifyApi {

    /**
     * 校验验证码
     *
     * @param context  上下文
     * @param user     用户名
     * @param captcha  验证码
     * @param resultListener   结果监听
     */
    Call<?> captchaVerify(Context context, ICallRecycler iCallRecycler, String user, String captcha,String scene, ResultListener resultListener);


    /**
     * Adds nothing: success is the argument-less onSuccess of SimpleResultListener.
     */
    interface ResultListener extends BaseApi.SimpleResultListener {
    }
}
