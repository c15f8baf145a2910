/*
 * Asks the server to send a verification code to a mobile number and reports the transaction id
 * that comes back. captchaGet fills a uReqCaptcha from the mobile and the scene, posts it through
 * OpenApiCommService and queues the call. Response errors are screened by handleRespError and
 * transport errors by handleError. That id is the value uCaptchaVerifyApiImpl.captchaVerify later
 * takes as its transactionId.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uCaptchaGetApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqCaptcha;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespCaptcha;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiCommService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 验证码获取
 */
public class uCaptchaGetApiImpl extends BaseUHomeApi implements uCaptchaGetApi {

    @Override
    public Call<uRespCaptcha> captchaGet(Context context, ICallRecycler callRecycler, String mobile, Scene scene, uCaptchaGetApi.ResultListener listener) {

        uReqCaptcha reqCaptcha = new uReqCaptcha();
        // The same mobile string serves as both the login name and the destination of the code.
        reqCaptcha.setLoginName(mobile);
        reqCaptcha.setSendTo(mobile);
        // Account type 0 and validate type 1 match the values captchaVerify sends for the same
        // transaction.
        reqCaptcha.setAccType(0);
        reqCaptcha.setValidateType(1);
        // scene is dereferenced here without a check, so a null scene throws before any request is
        // made.
        reqCaptcha.setValidateScene(scene.getSceneCode());


        retrofit2.Retrofit provider = OpenApiRetrofitProvider.getInstance(context, 1);
        OpenApiCommService service = provider.create(OpenApiCommService.class);

        Call<uRespCaptcha> apiCall = service.captchaGet(reqCaptcha);

        final ICallRecycler recycler = callRecycler;
        final uCaptchaGetApi.ResultListener apiListener = listener;

        apiCall.enqueue(new Callback<uRespCaptcha>() {
            @Override
            public void onResponse(Call<uRespCaptcha> call, Response<uRespCaptcha> response) {
                if (handleRespError(this, recycler, call, response, apiListener)) {
                    //错误已经处理，不处理
                    return;
                }

                uRespCaptcha resp = response.body();
                // Only the transaction id reaches the listener; the rest of the response body is
                // dropped.
                apiListener.onSuccess(resp.getTransactionId());
            }

            @Override
            public void onFailure(Call<uRespCaptcha> call, Throwable t) {
                handleError(this, recycler, call, t, apiListener);
            }
        });
        callRecycler.recyclerCall(apiCall);
        return apiCall;
    }
}
