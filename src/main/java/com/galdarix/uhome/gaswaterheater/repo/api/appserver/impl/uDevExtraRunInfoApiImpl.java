/*
 * Fetches a device's run-status entries by serial number and token and reduces them to two
 * numbers: a run time from entries of type "1" and a score from entries of type "2". The listener
 * receives both together. The call is built from RetrofitProvider, enqueued, registered with the
 * recycler and returned, and failures go to the base class handlers.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevExtraRunInfoGetApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASRunStatus;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespRunStatus;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASDeviceService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uDevExtraRunInfoApiImpl extends BaseAppServerApi implements uDevExtraRunInfoGetApi {
    @Override
    public Call<?> getDevRunInfo(final ICallRecycler recycler, String sn, String token, final uDevExtraRunInfoGetApi.ResultListener listener) {
        Call<UASRespRunStatus> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASDeviceService.class).getDeviceRunInfo(sn, token);
        call.enqueue(new Callback<UASRespRunStatus>() {
            @Override
            public void onResponse(Call<UASRespRunStatus> call, Response<UASRespRunStatus> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // Both values start as null. Each stays null when the list is null or empty or
                    // holds no usable entry of its type, so the listener must handle null for
                    // either value.
                    Float runTime = null;
                    Float score = null;
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        // Entries are read in list order, so when several share a type, the last
                        // one that parses wins. Types other than "1" and "2" are ignored.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            UASRunStatus data = response.body().getData().get(i);
                            // Null entries and entries with a null or empty type are skipped
                            // before the switch, since switching on a null string would throw.
                            if (data != null && !TextUtils.isEmpty(data.getType())) {
                                // A value that is null or not a valid float is logged and skipped, leaving
                                // any earlier value in place. Example: ("1","12.5"), ("2","abc"),
                                // ("2","80") give onSuccess(12.5, 80.0).
                                try {
                                    switch (data.getType()) {
                                        case "1":
                                            //used time
                                            runTime = Float.valueOf(data.getValue());
                                            break;
                                        case "2":
                                            //score
                                            score = Float.valueOf(data.getValue());
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (NumberFormatException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Called once per successful response even when nothing was found; for
                    // example, an empty list gives onSuccess(null, null).
                    listener.onSuccess(runTime, score);
                }
            }

            @Override
            public void onFailure(Call<UASRespRunStatus> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
