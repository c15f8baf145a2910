/*
 * Sends a user-entered code together with the transaction id from an earlier captchaGet so the
 * server can check it. captchaVerify builds the request, posts it through OpenApiCommService,
 * queues the call and registers it with the recycler. On success the listener gets a bare
 * onSuccess with no data. Errors go through handleRespError or handleError.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uCaptchaVerifyApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqCaptcha;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiCommService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 验证码验证
 */
public class uCaptchaVerifyApiImpl extends BaseUHomeApi implements uCaptchaVerifyApi {

    @Override
    public Call<uRespBase> captchaVerify(Context context, ICallRecycler callRecycler,String captcha, String mobile, String transactionId, uCaptchaVerifyApi.ResultListener listener) {

        uReqCaptcha reqCaptcha = new uReqCaptcha();
        reqCaptcha.setLoginName(mobile);
        // Validate type 1 and account type 0 repeat the values captchaGet used, keeping both
        // requests describing the same account.
        reqCaptcha.setValidateType(1);
        reqCaptcha.setAccType(0);
        reqCaptcha.setTransactionId(transactionId);
        // The scene is always sent as 1 here, whatever Scene the code was requested with. No
        // sendTo is set on this request.
        reqCaptcha.setValidateScene(1);

        retrofit2.Retrofit provider = OpenApiRetrofitProvider.getInstance(context, 1);
        OpenApiCommService service = provider.create(OpenApiCommService.class);

        // The entered code travels as a separate argument, not inside the uReqCaptcha body.
        Call<uRespBase> apiCall = service.captchaVerify(captcha,reqCaptcha);
        final ICallRecycler recycler = callRecycler;
        final uCaptchaVerifyApi.ResultListener apiListener = listener;

        apiCall.enqueue(new Callback<uRespBase>() {
            @Override
            public void onResponse(Call<uRespBase> call, Response<uRespBase> response) {
                if (handleRespError(this, recycler, call, response, apiListener)) {
                    //错误已经处理，不处理
                    return;
                }

                // The response body is not read; reaching this point is the whole result.
                apiListener.onSuccess();
            }

            @Override
            public void onFailure(Call<uRespBase> call, Throwable t) {
                handleError(this, recycler, call, t, apiListener);
            }
        });
        callRecycler.recyclerCall(apiCall);
        return apiCall;
    }
}
