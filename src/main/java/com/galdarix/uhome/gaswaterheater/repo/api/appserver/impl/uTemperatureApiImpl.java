/*
 * Reads a device's temperature from the app server using the mac and the user id from uSDKApi, and
 * hands it to the listener as an int. The call is enqueued, handed to the recycler and returned. A
 * null body, null data or an empty string is reported through handleError, as are error responses
 * and transport failures.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uTemperatureApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespTemper;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASOperateService;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uTemperatureApiImpl extends BaseAppServerApi implements uTemperatureApi {
    @Override
    public Call<?> getTemper(final ICallRecycler recycler, String mac, final uTemperatureApi.ResultListener listener) {
        Call<UASRespTemper> call = RetrofitProvider.getInstance(MyApp.getInstance(),
                17).create(UASOperateService.class)
                .getTemper(mac, uSDKApi.getUserId());

        call.enqueue(new Callback<UASRespTemper>() {
            @Override
            public void onResponse(Call<UASRespTemper> call, Response<UASRespTemper> response) {
                if (handleRespError(this, recycler, call, response, listener)) {
                    return;
                }
                // TextUtils.isEmpty treats null and "" alike, so a body of "" is also treated as
                // an error.
                if (response.body() == null
                        || response.body().getData() == null
                        || TextUtils.isEmpty(response.body().getData())) {
                    // An absent or empty value is reported to the listener as an error.
                    handleError(this, recycler, call,
                            new IllegalStateException("Empty temperature data"), listener);
                    return;
                }
                try {
                    // The text "48" yields 48, while "48.5" or "abc" throw NumberFormatException.
                    listener.onSuccess(Integer.parseInt(response.body().getData()));
                } catch (NumberFormatException e) {
                    // Here only the stack trace is printed, and the listener receives neither a
                    // success nor an error callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UASRespTemper> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        // The recycler gets the call on both the success and failure paths, because it is
        // registered before either callback can run.
        recycler.recyclerCall(call);
        return call;
    }
}
