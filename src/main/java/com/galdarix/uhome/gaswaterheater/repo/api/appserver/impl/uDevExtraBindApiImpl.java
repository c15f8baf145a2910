/*
 * Binds a device to the account identified by the token by sending the bind request body to the
 * app server, and reports the outcome to the listener as a boolean. As with the other calls here,
 * the request is enqueued, registered with the recycler and returned, with failures routed to the
 * base class handlers.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevExtraBindApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqDeviceBind;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespSimple;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASDeviceService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uDevExtraBindApiImpl extends BaseAppServerApi implements uDevExtraBindApi {
    @Override
    public Call<?> addDevice(final ICallRecycler recycler, String token, UASReqDeviceBind deviceBind, final uDevExtraBindApi.ResultListener listener) {
        Call<UASRespSimple> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASDeviceService.class).bindDevice(token, deviceBind);
        call.enqueue(new Callback<UASRespSimple>() {
            @Override
            public void onResponse(Call<UASRespSimple> call, Response<UASRespSimple> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // The listener gets Response.isSuccessful(), which is true for an HTTP 2xx
                    // status, and only after handleRespError has returned false. The UASRespSimple
                    // body itself is not read.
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
