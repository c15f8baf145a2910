/*
 * Declares creation of an order for a device from a flag, a name, an index, start and end time
 * strings and a temperature. It returns the retrofit2 Call.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uOrderCreateApi {
        Call<?> createOrder(ICallRecycler iCallRecycler, String deviceId, boolean flag, String orderName, int orderIndex, String startTime, String endTime, int temperature, ResultListener resultListener);

        public interface ResultListener extends BaseApi.ResultListener {
            /**
             * Signals success with no payload.
             */
            void onSuccess();
        }
}
