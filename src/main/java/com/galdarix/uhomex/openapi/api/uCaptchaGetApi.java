/*
 * Declares a request for a captcha sent for a phone number. The Scene argument selects the
 * purpose, and success delivers a String to the listener.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uCaptchaGetApi {

    /**
     * 获取验证码
     *
     * @param context  上下文
     * @param phone     手机号
     * @param scene   使用场景
     * @param resultListener   结果监听
     */
    Call<?> captchaGet(Context context, ICallRecycler iCallRecycler, String phone, Scene scene, ResultListener resultListener);

    /**
     * Each purpose maps to a fixed numeric code read through getSceneCode: REG_ACTIVE is 1,
     * PASSWD_RESET 2, EMAIL_MODIFY 3 and MOBILE_MODIFY 4.
     */
    enum Scene {
        REG_ACTIVE(1), PASSWD_RESET(2), EMAIL_MODIFY(3), MOBILE_MODIFY(4);

        int sceneCode;

        Scene(final int sceneCode) {
            this.sceneCode = sceneCode;
        }

        public int getSceneCode() {
            return sceneCode;
        }
    }

    interface ResultListener extends BaseApi.ResultListener {

        void onSuccess(String login);
    }
}
