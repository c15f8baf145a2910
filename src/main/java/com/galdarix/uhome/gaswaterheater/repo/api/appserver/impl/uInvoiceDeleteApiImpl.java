/*
 * Asks the app server to remove the invoice for a device and reports the outcome to a listener.
 * The call is enqueued asynchronously, then passed to the recycler and returned. Error responses
 * are left to handleRespError and transport failures to handleError.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uInvoiceDeleteApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespSimple;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASInvoiceService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uInvoiceDeleteApiImpl extends BaseAppServerApi implements uInvoiceDeleteApi {

    @Override
    public Call<?> removeInvoice(ICallRecycler recycler, String deviceId, uInvoiceDeleteApi.ResultListener listener) {
        Call<UASRespSimple> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASInvoiceService.class)
                .removeInvoice(deviceId);
        call.enqueue(new Callback<UASRespSimple>() {
            @Override
            public void onResponse(Call<UASRespSimple> call, Response<UASRespSimple> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // The listener receives the HTTP success flag rather than any body content,
                    // and only after handleRespError has returned false.
                    listener.onSuccess(response.isSuccessful());
                }
            }

            @Override
            public void onFailure(Call<UASRespSimple> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        // The call is given to the recycler after enqueue, so it is already queued when the
        // recycler receives it.
        recycler.recyclerCall(call);
        return call;
    }
}
