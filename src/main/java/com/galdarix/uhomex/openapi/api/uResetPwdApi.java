/*
 * Contract for resetting a password with only a captcha. Its SimpleResultListener means success
 * carries no data.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

import retrofit2.Call;

/**
 * 重置密码
 */
public interface uResetPwdApi {

    /**
     * 重置密码API
     */
    Call<uRespBase> resetPasswd(Context context, ICallRecycler recycler,String captcha, ResultListener listener);

    public static interface ResultListener extends BaseApi.SimpleResultListener {

    }
}
