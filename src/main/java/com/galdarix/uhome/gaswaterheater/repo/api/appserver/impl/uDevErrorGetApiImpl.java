/*
 * Looks up the details of a device alarm on the app server by alarm id, alarm code and push token,
 * and passes the returned data unchanged to the listener. The call is enqueued asynchronously,
 * registered with the recycler and returned. Transport failures go to handleError and error
 * responses to handleRespError in the base class.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevErrorGetApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespDeviceError;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASErrorService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uDevErrorGetApiImpl extends BaseAppServerApi implements uDevErrorGetApi {
    @Override
    public Call<?> getDevError(final ICallRecycler recycler, String alarmId, String alarmCode, String pushToken, final uDevErrorGetApi.ResultListener listener) {
        Call<UASRespDeviceError> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASErrorService.class).getErrorInfo(alarmId, alarmCode, pushToken);
        call.enqueue(new Callback<UASRespDeviceError>() {
            @Override
            public void onResponse(Call<UASRespDeviceError> call, Response<UASRespDeviceError> response) {
                // The body data is passed as is, so the listener receives null if the response
                // carries no data.
                if (!handleRespError(this, recycler, call, response, listener)) {
                    listener.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<UASRespDeviceError> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
