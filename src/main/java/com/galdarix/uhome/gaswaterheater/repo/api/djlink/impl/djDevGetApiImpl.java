/*
 * Fetches one device's details by id through DjLinkDeviceService and hands the parsed body to a
 * listener. The request is enqueued asynchronously; the Call is registered with the recycler and
 * returned to the caller right after enqueueing. A reply without a body and a transport failure
 * both go to the inherited handleError, so the listener's onSuccess only ever sees a non-null
 * DjRespDevice.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.djlink.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseDjLinkApi;
import com.galdarix.uhome.gaswaterheater.repo.api.djlink.djDevGetApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespDevice;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.service.DjLinkDeviceService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取设备信息接口
 */
public class djDevGetApiImpl extends BaseDjLinkApi implements djDevGetApi {
    @Override
    public Call<DjRespDevice> getDevInfo(ICallRecycler recycler, String deviceId, djDevGetApi.ResultListener listener) {
        final Call<DjRespDevice> call = RetrofitProvider.getInstance(MyApp.getInstance(), 33)
                .create(DjLinkDeviceService.class)
                .getDeviceInfo(deviceId);

        call.enqueue(new Callback<DjRespDevice>() {
            @Override
            public void onResponse(Call<DjRespDevice> call, Response<DjRespDevice> response) {
                // The body is passed on unchanged. Retrofit gives null here for a non-2xx status,
                // which is reported as an error.
                if (response.body() == null) {
                    // An IllegalStateException naming the status, such as "HTTP 404", stands for
                    // the missing body; a 204 reply also lands here, since Retrofit gives no body
                    // for it.
                    handleError(this, recycler, call,
                            new IllegalStateException("HTTP " + response.code()), listener);
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DjRespDevice> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        recycler.recyclerCall(call);
        return call;

    }
}
