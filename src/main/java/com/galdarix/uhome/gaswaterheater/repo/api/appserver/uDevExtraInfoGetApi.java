/*
 * Declares a request for one device's details, sent with a token and device id. It returns the
 * retrofit2 Call, and ResultListener receives the resulting UASDevice object.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDevice;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uDevExtraInfoGetApi {
    Call<?> getDevInfo(ICallRecycler iCallRecycler, String token, String deviceId, ResultListener resultListener);

    public interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(UASDevice uASDevice);
    }
}
