/*
 * Declares deletion of one order, identified by device id and order id. It returns the retrofit2
 * Call, and ResultListener's success callback carries no data.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uOrderDeleteApi {
        Call<?> deleteOrder(ICallRecycler iCallRecycler, String deviceId, String orderId, ResultListener resultListener);

        public interface ResultListener extends BaseApi.ResultListener {
            void onSuccess();
        }
}
