/*
 * Sends updated device fields for a serial number to the app server and reports the outcome to the
 * listener as a boolean. The call is created from RetrofitProvider, enqueued, registered with the
 * caller's recycler and returned. Failures go through handleError and error responses through
 * handleRespError.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevExtraUpdateApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqDevice;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespSimple;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASDeviceService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uDevExtraUpdateApiImpl extends BaseAppServerApi implements uDevExtraUpdateApi {
    @Override
    public Call<?> updateDevice(final ICallRecycler recycler, String sn, UASReqDevice device, final uDevExtraUpdateApi.ResultListener listener) {
        Call<UASRespSimple> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASDeviceService.class).updateDevice(sn, 1, device);
        call.enqueue(new Callback<UASRespSimple>() {
            @Override
            public void onResponse(Call<UASRespSimple> call, Response<UASRespSimple> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // The value is Response.isSuccessful(), which is true for an HTTP 2xx status,
                    // and it is reported only once handleRespError has returned false. The body is
                    // not read.
                    listener.onSuccess(response.isSuccessful());
                }
            }

            @Override
            public void onFailure(Call<UASRespSimple> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
