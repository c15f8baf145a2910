/*
 * Fetches stored information for one device by serial number and token and passes the response
 * data to the listener unchanged. The Retrofit call is created from the shared provider, enqueued,
 * registered with the caller's recycler and returned so the caller keeps a handle. Failures go
 * through handleError and error responses through handleRespError.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevExtraInfoGetApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespDevice;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASDeviceService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uDevExtraInfoApiImpl extends BaseAppServerApi implements uDevExtraInfoGetApi {
    @Override
    public Call<?> getDevInfo(final ICallRecycler recycler, String sn, String token, final uDevExtraInfoGetApi.ResultListener listener) {
        Call<UASRespDevice> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASDeviceService.class).getDeviceInfo(sn, token);
        call.enqueue(new Callback<UASRespDevice>() {
            @Override
            public void onResponse(Call<UASRespDevice> call, Response<UASRespDevice> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // There is no null check on the data, so whatever getData returns, including
                    // null, is what the listener receives.
                    listener.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<UASRespDevice> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
