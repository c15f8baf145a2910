/*
 * Fetches a device's energy history from the app server by serial number and token, reorders the
 * records so the largest month number comes first, and hands the list to the listener. The request
 * is built from the shared RetrofitProvider, enqueued asynchronously, then registered with the
 * caller's recycler and returned. Failures and error responses go through the base class handlers
 * instead of onSuccess.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevEnergyHistoryApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespEnergyHistory;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASEnergyService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uDevEnergyHistoryApiImpl extends BaseAppServerApi implements uDevEnergyHistoryApi {
    @Override
    public Call<?> getDevEnergyHistory(final ICallRecycler recycler, String sn, String token, final uDevEnergyHistoryApi.ResultListener listener) {
        Call<UASRespEnergyHistory> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASEnergyService.class).getEnergyHistory(sn, token);
        call.enqueue(new Callback<UASRespEnergyHistory>() {
            @Override
            public void onResponse(Call<UASRespEnergyHistory> call, Response<UASRespEnergyHistory> response) {
                // The success path runs only when handleRespError returns false, and the list is
                // sorted in place inside the response body before it is passed on.
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // newest month first
                    Collections.sort(response.body().getData(), (lhs, rhs) -> {
                        // Both months default to 0, so a month that fails to parse sorts as 0. If
                        // the left one fails, the right is never parsed and the pair compares
                        // equal.
                        int leftMonth = 0;
                        int rightMonth = 0;
                        try {
                            leftMonth = Integer.parseInt(lhs.getMonth());
                            rightMonth = Integer.parseInt(rhs.getMonth());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Descending order: for lhs "3" and rhs "12" this returns 12 - 3 = 9,
                        // which places month 12 ahead of month 3.
                        return rightMonth - leftMonth;
                    });
                    listener.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<UASRespEnergyHistory> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
