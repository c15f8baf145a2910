/*
 * Requests a device's energy-saving figures for one year from the app server and passes the
 * response data straight to the listener. It follows the same sequence as the other app-server
 * calls here: build the service from RetrofitProvider, enqueue the call, register it with the
 * recycler, and return it so the caller keeps a handle.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevEnergyHistorySavingApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespEnergySaving;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASEnergyService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uDevEnergyHistorySavingApiImpl extends BaseAppServerApi implements uDevEnergyHistorySavingApi {

    @Override
    public Call<?> getDevEnergyHistorySaving(final ICallRecycler recycler, String sn, String year, String token, final uDevEnergyHistorySavingApi.ResultListener listener) {
        Call<UASRespEnergySaving> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASEnergyService.class).getEnergySaving(sn, year, token);
        call.enqueue(new Callback<UASRespEnergySaving>() {
            @Override
            public void onResponse(Call<UASRespEnergySaving> call, Response<UASRespEnergySaving> response) {
                // onSuccess fires only when handleRespError returns false; otherwise the listener
                // receives no data from this path.
                if (!handleRespError(this, recycler, call, response, listener)) {
                    listener.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<UASRespEnergySaving> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
