/*
 * Declares a reset of the orders at the given indexes of a device, with a flag. It returns the
 * retrofit2 Call, and ResultListener receives the UASRespOrder reply.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespOrder;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uOrderResetApi {
        Call<?> resetOrder(ICallRecycler iCallRecycler, String deviceId, boolean flag, int[] indexes, ResultListener resultListener);

        public interface ResultListener extends BaseApi.ResultListener {
            void onSuccess(UASRespOrder uASRespOrder);
        }
}
