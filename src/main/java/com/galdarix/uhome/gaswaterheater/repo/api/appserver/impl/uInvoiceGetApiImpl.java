/*
 * Loads the invoice details stored for a device from the app server and passes the response's data
 * object to a listener. The request runs asynchronously via enqueue, and the call is then handed
 * to the recycler and returned to the caller. handleRespError first decides whether the response
 * counts as an error, and onFailure forwards transport errors to handleError.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uInvoiceGetApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespInvoice;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASInvoiceService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uInvoiceGetApiImpl extends BaseAppServerApi implements uInvoiceGetApi {

    @Override
    public Call<?> getInvoice(ICallRecycler recycler, String deviceId, uInvoiceGetApi.ResultListener listener) {
        Call<UASRespInvoice> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASInvoiceService.class)
                .getInvoice(deviceId);
        call.enqueue(new Callback<UASRespInvoice>() {
            @Override
            public void onResponse(Call<UASRespInvoice> call, Response<UASRespInvoice> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // The data is forwarded without a null check, so the listener may receive null
                    // when the body holds no data.
                    if (response.body() != null) {
                        listener.onSuccess(response.body().getData());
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
