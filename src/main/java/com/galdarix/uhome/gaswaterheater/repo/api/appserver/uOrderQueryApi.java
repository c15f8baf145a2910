package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhomex.openapi.ICallRecycler;

import java.util.List;

import retrofit2.Call;

/**
 * Declares two order queries for a device that differ in scope. getOrderAllInfo fetches every
 * order, while getOrderInfo takes an index array. Both share one ResultListener and return the
 * retrofit2 Call.
 */
public interface uOrderQueryApi {
    Call<?> getOrderAllInfo(ICallRecycler iCallRecycler, String deviceId, boolean flag, ResultListener resultListener);

    Call<?> getOrderInfo(ICallRecycler iCallRecycler, String deviceId, boolean flag, int[] indexes, ResultListener resultListener);

    public interface ResultListener extends BaseApi.ResultListener {
        /**
         * Results arrive nested as a list of lists of OrderModel.
         */
        void onSuccess(List<List<OrderModel>> list);
    }
}
