/*
 * Posts a caller-built feedback request for an app id and hands the server's reply to the
 * listener. feedback queues the call, registers it with the recycler and returns it.
 * handleRespError screens responses and handleError takes transport failures. Unlike most of the
 * other implementations, the whole response body is passed on unchanged.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uFeedBackApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqFeedBack;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespFeedBack;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiCommService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * APP反馈及投诉API
 */
public class uFeedBackApiImpl extends BaseUHomeApi implements uFeedBackApi {

    @Override
    public Call<uRespFeedBack> feedback(Context context, ICallRecycler callRecycler, String appId,
                                        uReqFeedBack reqFeedBack, uFeedBackApi.ResultListener listener) {

        retrofit2.Retrofit provider = OpenApiRetrofitProvider.getInstance(context, 1);
        OpenApiCommService service = provider.create(OpenApiCommService.class);
        // reqFeedBack is sent exactly as the caller built it; nothing is added or checked here.
        Call<uRespFeedBack> apiCall = service.feedback(appId, reqFeedBack);
        final ICallRecycler recycler = callRecycler;
        final uFeedBackApi.ResultListener apiListener = listener;

        apiCall.enqueue(new Callback<uRespFeedBack>() {
            @Override
            public void onResponse(Call<uRespFeedBack> call, Response<uRespFeedBack> response) {
                if (handleRespError(this, recycler, call, response, apiListener)) {
                    //错误已经处理，不处理
                    return;
                }

                // The listener receives the uRespFeedBack itself, so any field mapping is up to
                // the caller.
                apiListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<uRespFeedBack> call, Throwable t) {
                handleError(this, recycler, call, t, apiListener);
            }
        });
        callRecycler.recyclerCall(apiCall);
        return apiCall;
    }
}
