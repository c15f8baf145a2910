/*
 * Declares a request for a device's seven-day energy data, sent with a token and device id. It
 * returns the retrofit2 Call and delivers one aggregate UASEnergy7Days object to ResultListener.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASEnergy7Days;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uDevLatest7daysApi {
    Call<?> getDevLatest7days(ICallRecycler iCallRecycler, String token, String deviceId, ResultListener resultListener);

    public interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(UASEnergy7Days uASEnergy7Days);
    }
}
