/*
 * Declares a lookup of a device error, sent with a token, a device id and an error code string.
 * The matching UASDeviceError reaches the caller through ResultListener, and the call returns the
 * retrofit2 Call.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDeviceError;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uDevErrorGetApi {
    Call<?> getDevError(ICallRecycler iCallRecycler, String token, String deviceId, String errorCode, ResultListener resultListener);

    public interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(UASDeviceError uASDeviceError);
    }
}
