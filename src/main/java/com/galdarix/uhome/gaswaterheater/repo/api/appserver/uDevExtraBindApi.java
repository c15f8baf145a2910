/*
 * Declares a device-binding request that sends a UASReqDeviceBind body with a token. It returns
 * the retrofit2 Call and reports only a boolean outcome to ResultListener, with no device data.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqDeviceBind;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uDevExtraBindApi {
    Call<?> addDevice(ICallRecycler iCallRecycler, String token, UASReqDeviceBind uASReqDeviceBind, ResultListener resultListener);

    public interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(boolean success);
    }
}
