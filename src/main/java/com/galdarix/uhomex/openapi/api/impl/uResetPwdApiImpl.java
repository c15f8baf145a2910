/*
 * Starts a password reset by sending a mobile number with a fixed login type to the common
 * service. The listener only learns whether the request was accepted, because no body data is
 * read. uResetPwdVerifyApiImpl sends the follow-up request with the same login type and mobile
 * field, plus a captcha and the new password.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uResetPwdApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqResetPwd;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiCommService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uResetPwdApiImpl extends BaseUHomeApi implements uResetPwdApi {

    @Override
    public Call<uRespBase> resetPasswd(Context context, final ICallRecycler recycler, String mobile, final uResetPwdApi.ResultListener listener) {
        uReqResetPwd req = new uReqResetPwd();
        // The login type here is the string "1", while uLoginApiImpl sets its login type as the
        // integer 1 on its own request type.
        req.setLoginType("1");
        req.setAttrValue(mobile);
        // Uses the same provider index and service interface as the verify step.
        Call<uRespBase> call = OpenApiRetrofitProvider.getInstance(context, 1).create(OpenApiCommService.class).resetPasswd(req);
        call.enqueue(new Callback<uRespBase>() {
            @Override
            public void onResponse(Call<uRespBase> call, Response<uRespBase> response) {
                if (handleRespError(this, recycler, call, response, listener)) {
                    return;
                }
                listener.onSuccess();
            }

            @Override
            public void onFailure(Call<uRespBase> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
