/*
 * Contract for the first step of a password reset. It checks an account name and captcha against a
 * transaction id, in the same way captchaVerify pairs a code with one.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

import retrofit2.Call;

/**
 * 重置密码第一步验证
 */
public interface uResetPwdVerifyApi {

    /**
     * 重置密码第一步验证API
     */
    Call<uRespBase> resetPwdVerify(Context context, ICallRecycler callRecycler, String accountName, String captcha,
                                   String transactionID, ResultListener listener);

    public static interface ResultListener extends BaseApi.SimpleResultListener {

    }
}
