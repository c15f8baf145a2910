/*
 * Declares a device update request that sends a UASReqDevice body with a token. It returns the
 * retrofit2 Call, and ResultListener receives only a boolean outcome.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqDevice;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uDevExtraUpdateApi {
        Call<?> updateDevice(ICallRecycler iCallRecycler, String token, UASReqDevice uASReqDevice, ResultListener resultListener);

        public interface ResultListener extends BaseApi.ResultListener {
            void onSuccess(boolean success);
        }
}
