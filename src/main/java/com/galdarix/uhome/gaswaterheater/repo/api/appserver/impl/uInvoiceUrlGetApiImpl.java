/*
 * Sends invoice details for a device to the app server and hands back only the URL string from the
 * reply. The UASReqInvoice object goes to the service method together with the device id, and the
 * call is enqueued, given to the recycler and returned. Once handleRespError returns false, a
 * present body and data lead to onSuccess with the URL. Anything else becomes an
 * IllegalStateException routed through handleError, the same path that transport failures take.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uInvoiceUrlGetApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqInvoice;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespInvoice;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASInvoiceService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uInvoiceUrlGetApiImpl extends BaseAppServerApi implements uInvoiceUrlGetApi {

    @Override
    public Call<?> getInvoiceUrl(ICallRecycler recycler, String deviceId, UASReqInvoice invoiceInfo, uInvoiceUrlGetApi.ResultListener listener) {
        Call<UASRespInvoice> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASInvoiceService.class)
                .getInvoiceUrl(deviceId, invoiceInfo);
        call.enqueue(new Callback<UASRespInvoice>() {
            @Override
            public void onResponse(Call<UASRespInvoice> call, Response<UASRespInvoice> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // The body and its data must both be present. Otherwise it is reported to the
                    // listener as an error.
                    if (response.body() != null && response.body().getData() != null) {
                        // Only the URL is passed on, so the listener never sees the rest of the
                        // data object, and the URL itself is not checked for null or emptiness.
                        listener.onSuccess(response.body().getData().getUrl());
                    } else {
                        handleError(this, recycler, call,
                                new IllegalStateException("Empty invoice url data"), listener);
                    }
                }
            }

            @Override
            public void onFailure(Call<UASRespInvoice> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
