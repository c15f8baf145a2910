/*
 * Declares a request that switches the orders at the given indexes on or off for a device, with a
 * flag. It returns the retrofit2 Call, and ResultListener receives the server's UASRespSimple
 * reply.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespSimple;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uOrderOnOffApi {
        Call<?> setOrderOnOff(ICallRecycler iCallRecycler, String deviceId, boolean flag, int[] indexes, boolean on, ResultListener resultListener);

        public interface ResultListener extends BaseApi.ResultListener {
            void onSuccess(UASRespSimple uASRespSimple);
        }
}
