/*
 * Asks the server whether one device is online and reports that as a boolean. checkOnline queues
 * the request and registers the call with the recycler. Response errors are screened by
 * handleRespError and transport errors go to handleError.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uDevOnlineGetApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespOnline;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiCommService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取设备在线状态
 */
public class uDevOnlineGetApiImpl extends BaseUHomeApi implements uDevOnlineGetApi {

    @Override
    public Call<uRespOnline> checkOnline(Context context, ICallRecycler callRecycler, String devId, uDevOnlineGetApi.ResultListener listener) {

        retrofit2.Retrofit provider = OpenApiRetrofitProvider.getInstance(context, 1);
        OpenApiCommService service = provider.create(OpenApiCommService.class);
        Call<uRespOnline> apiCall = service.deviceOnlineGet(devId);
        final ICallRecycler recycler = callRecycler;
        final uDevOnlineGetApi.ResultListener apiListener = listener;

        apiCall.enqueue(new Callback<uRespOnline>() {
            @Override
            public void onResponse(Call<uRespOnline> call, Response<uRespOnline> response) {
                if (handleRespError(this, recycler, call, response, apiListener)) {
                    //错误已经处理，不处理
                    return;
                }
                // Only the online flag reaches the listener.
                uRespOnline onLineVo = response.body();
                // The body is used without a null check, so this line relies on handleRespError
                // having screened the response.
                apiListener.onSuccess(onLineVo.isOnline());
            }

            @Override
            public void onFailure(Call<uRespOnline> call, Throwable t) {
                handleError(this, recycler, call, t, apiListener);
            }
        });
        callRecycler.recyclerCall(apiCall);
        return apiCall;
    }
}
