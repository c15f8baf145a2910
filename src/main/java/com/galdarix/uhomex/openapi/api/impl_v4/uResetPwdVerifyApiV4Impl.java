/*
 * Completes a password reset by sending a verification code, login name and new password to the V4
 * user service. It reports the outcome to the listener through the shared BaseUHomeApi helpers.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uResetPwdVerifyApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqResetPwdV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.OpenApiV4UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describetion: 重置密码验证
 */

public class uResetPwdVerifyApiV4Impl extends BaseUHomeApi implements uResetPwdVerifyApi {
    @Override
    public Call<uRespBase> resetPwdVerify(Context context, final ICallRecycler recycler, String verifyCode, String loginName, String newPassword, final uResetPwdVerifyApi.ResultListener listener) {
        // All three inputs go into one request, with no local checks on emptiness or format.
        uReqResetPwdV4 uReqResetPwdV4 = new uReqResetPwdV4();
        // The verification code is stored through setUvc, so the request sends it under the uvc
        // name.
        uReqResetPwdV4.setUvc(verifyCode);
        uReqResetPwdV4.setLoginId(loginName);
        uReqResetPwdV4.setNewPwd(newPassword);
        Call<uRespBase> call = OpenApiRetrofitProvider.getInstance(context,33)
                .create(OpenApiV4UserService.class)
                .resetPwdVerify(uReqResetPwdV4);
        call.enqueue(new Callback<uRespBase>() {
            @Override
            public void onResponse(Call<uRespBase> call, Response<uRespBase> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // onSuccess fires only when handleRespError returns false; the uRespBase body
                    // is otherwise ignored.
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<uRespBase> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        // The call is registered with the recycler and also returned, so both hold the same
        // in-flight call.
        recycler.recyclerCall(call);
        return call;
    }
}
