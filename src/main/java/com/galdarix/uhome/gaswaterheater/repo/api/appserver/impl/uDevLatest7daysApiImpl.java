/*
 * Fetches the last seven days of energy data for one device and user from the app server and hands
 * it to a listener sorted by time. The request comes from a Retrofit service, is enqueued
 * asynchronously, then is registered with the recycler and returned. In onResponse,
 * handleRespError is checked first. Only when it returns false are the data and node list checked
 * and then sorted in place before onSuccess. Transport failures go to handleError.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevLatest7daysApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespEnergy7Days;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASEnergyService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uDevLatest7daysApiImpl extends BaseAppServerApi implements uDevLatest7daysApi {

    @Override
    public Call<?> getDevLatest7days(ICallRecycler recycler, String deviceId, String userId, uDevLatest7daysApi.ResultListener listener) {
        Call<UASRespEnergy7Days> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASEnergyService.class)
                .getEnergy7Days(deviceId, userId);
        call.enqueue(new Callback<UASRespEnergy7Days>() {
            @Override
            public void onResponse(Call<UASRespEnergy7Days> call, Response<UASRespEnergy7Days> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    if (response.body() != null) {
                        if (response.body().getData() == null || response.body().getData().getNodes() == null) {
                            // A missing data object or node list is reported as an error.
                            handleError(this, recycler, call,
                                    new IllegalStateException("Empty energy data"), listener);
                            return;
                        }
                        // Sort nodes by their numeric time value, ascending
                        Collections.sort(response.body().getData().getNodes(), (o1, o2) -> {
                            // Both values start at zero, so a time that fails to parse compares as
                            // zero. If the first parses and the second does not, the first keeps
                            // its parsed value. For example, times "3" and "10" give 3 - 10 = -7,
                            // so "3" sorts first, unlike plain string order.
                            int i1 = 0, i2 = 0;
                            try {
                                i1 = Integer.parseInt(o1.getTime());
                                i2 = Integer.parseInt(o2.getTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return i1 - i2;
                        });
                        // The listener gets the same data object whose node list was just sorted
                        // in place.
                        listener.onSuccess(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<UASRespEnergy7Days> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
