/*
 * Checks a serial number with the app server and reports four values to the listener: the check
 * flag, whether the device type equals 2, the product name and the produced time. The call is
 * enqueued, handed to the recycler and returned. A missing body or data is reported through
 * handleError. A parsing exception becomes a success callback with false, false, null and null
 * rather than an error.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uSnCheckApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespProduct;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASOperateService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uSnCheckApiImpl extends BaseAppServerApi implements uSnCheckApi {
    @Override
    public Call<?> checkSn(final ICallRecycler recycler, String sn, final uSnCheckApi.ResultListener listener) {
        Call<UASRespProduct> call = RetrofitProvider.getInstance(MyApp.getInstance(),
                17).create(UASOperateService.class)
                .checkBarCode(sn);

        call.enqueue(new Callback<UASRespProduct>() {
            @Override
            public void onResponse(Call<UASRespProduct> call, Response<UASRespProduct> response) {
                if (handleRespError(this, recycler, call, response, listener)) {
                    return;
                }
                // A missing body or data is reported to the listener as an error.
                if (response.body() == null || response.body().getData() == null) {
                    handleError(this, recycler, call,
                            new IllegalStateException("Empty sn check data"), listener);
                    return;
                }
                try {
                    // Boolean.parseBoolean returns true only for "true" in any case, and anything
                    // else, including null, gives false. Integer.parseInt on the device type turns
                    // "2" into true and "3" into false, but it throws for null or non-numeric text
                    // and so jumps to the catch.
                    listener.onSuccess(Boolean.parseBoolean(response.body().getData().getCheck()),
                            Integer.parseInt(response.body().getData().getDeviceType()) == 2,
                            response.body().getData().getProductName(),
                            response.body().getData().getProducedTime());
                } catch (Exception e) {
                    e.printStackTrace();
                    // The try block also wraps the listener call, so an exception thrown inside
                    // the listener's own onSuccess also lands here.
                    listener.onSuccess(false, false, null, null);
                }
            }

            @Override
            public void onFailure(Call<UASRespProduct> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        recycler.recyclerCall(call);
        return call;
    }
}
