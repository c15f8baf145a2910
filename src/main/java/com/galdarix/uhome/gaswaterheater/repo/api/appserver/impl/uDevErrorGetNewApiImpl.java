/*
 * Implements the same alarm-details lookup as uDevErrorGetApiImpl against a different endpoint,
 * then converts the returned shape into UASDeviceError so listeners of uDevErrorGetApi receive the
 * same type either way. The call is built from RetrofitProvider, enqueued, registered with the
 * recycler and returned, and failures go to the base class handlers.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevErrorGetApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDeviceError;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDeviceErrorNew;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespDeviceErrorNew;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASErrorService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uDevErrorGetNewApiImpl extends BaseAppServerApi implements uDevErrorGetApi {
    @Override
    public Call<?> getDevError(final ICallRecycler recycler, String alarmId, String alarmCode, String pushToken, final uDevErrorGetApi.ResultListener listener) {
        Call<UASRespDeviceErrorNew> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASErrorService.class).getErrorInfoNew(alarmCode);
        call.enqueue(new Callback<UASRespDeviceErrorNew>() {
            @Override
            public void onResponse(Call<UASRespDeviceErrorNew> call, Response<UASRespDeviceErrorNew> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    UASDeviceErrorNew errorNew = response.body().getData();
                    // A fresh object is built even when the data is null, so this path always
                    // hands the listener a non-null UASDeviceError, with its fields left unset in
                    // that case.
                    UASDeviceError error = new UASDeviceError();
                    if (errorNew != null) {
                        // Field mapping: code becomes the alarm code, warning details become the
                        // message, and push info becomes the solution text.
                        error.setAlarmCode(errorNew.getCode());
                        error.setAlermMsg(errorNew.getWarningDetails());
                        error.setAlermSolution(errorNew.getPushInfo());
                    }
                    listener.onSuccess(error);
                }
            }

            @Override
            public void onFailure(Call<UASRespDeviceErrorNew> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
