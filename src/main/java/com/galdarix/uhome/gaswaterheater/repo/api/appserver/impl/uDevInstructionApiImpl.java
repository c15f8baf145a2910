/*
 * Fetches the address of a device's instruction manual by serial number and passes it to the
 * listener as a string. The call is enqueued, registered with the recycler and returned, and
 * failures go to the base class handlers. uDevIntroduceApiImpl follows the same steps against the
 * introduction endpoint.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevInstructionApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespManual;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASDeviceService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uDevInstructionApiImpl extends BaseAppServerApi implements uDevInstructionApi {
    @Override
    public Call<?> getInstruction(final ICallRecycler recycler, String sn, final uDevInstructionApi.ResultListener listener) {
        Call<UASRespManual> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASDeviceService.class).getInstruction(sn);
        call.enqueue(new Callback<UASRespManual>() {
            @Override
            public void onResponse(Call<UASRespManual> call, Response<UASRespManual> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // onSuccess fires only when both the data and its URL are present and
                    // non-empty. A missing or empty URL ends the callback without this method
                    // notifying the listener.
                    if (response.body().getData() != null && !TextUtils.isEmpty(response.body().getData().getUrl())) {
                        listener.onSuccess(response.body().getData().getUrl());
                    }
                }
            }

            @Override
            public void onFailure(Call<UASRespManual> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
