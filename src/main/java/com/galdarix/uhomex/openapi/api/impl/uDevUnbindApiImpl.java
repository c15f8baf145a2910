/*
 * Unbinds a device from the current user. unbindDevice takes the user id from uSDKApi, queues the
 * request and registers the call with the recycler. Response errors go through handleRespError and
 * transport errors through handleError. Success carries no data.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uDevUnbindApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespUnbind;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiCommService;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设备解绑
 */
public class uDevUnbindApiImpl extends BaseUHomeApi implements uDevUnbindApi {

    @Override
    public Call<uRespUnbind> unbindDevice(Context context, ICallRecycler callRecycler, String devId, uDevUnbindApi.ResultListener listener) {

        // The user id is read once, when the request is built.
        String userId = uSDKApi.getUserId();

        retrofit2.Retrofit provider = OpenApiRetrofitProvider.getInstance(context, 1);
        OpenApiCommService service = provider.create(OpenApiCommService.class);
        // The same user id fills both the first and the third argument of deviceUnBind.
        Call<uRespUnbind> apiCall = service.deviceUnBind(userId, devId, userId);
        final ICallRecycler recycler = callRecycler;
        final uDevUnbindApi.ResultListener apiListener = listener;

        apiCall.enqueue(new Callback<uRespUnbind>() {
            @Override
            public void onResponse(Call<uRespUnbind> call, Response<uRespUnbind> response) {
                if (handleRespError(this, recycler, call, response, apiListener)) {
                    //错误已经处理，不处理
                    return;
                }

                // The uRespUnbind body is not read; only the absence of an error matters.
                apiListener.onSuccess();
            }

            @Override
            public void onFailure(Call<uRespUnbind> call, Throwable t) {
                handleError(this, recycler, call, t, apiListener);
            }
        });
        callRecycler.recyclerCall(apiCall);
        return apiCall;
    }
}
