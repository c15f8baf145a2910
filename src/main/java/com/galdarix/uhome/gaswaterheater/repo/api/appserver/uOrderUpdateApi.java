/*
 * Declares an edit of an existing order, identified by device id and order id. It takes the name,
 * index, time strings and temperature that order creation uses, but no flag.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uOrderUpdateApi {
    Call<?> updateOrder(ICallRecycler iCallRecycler, String deviceId, String orderId, String orderName, int orderIndex, String startTime, String endTime, int temperature, ResultListener resultListener);

    public interface ResultListener extends BaseApi.ResultListener {
        void onSuccess();
    }
}
