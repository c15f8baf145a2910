package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhomex.openapi.ICallRecycler;

import java.util.List;

import retrofit2.Call;

/**
 * Declares two queries of order on/off states for a device. One covers every order, and the other
 * covers only the given indexes. Both report to the same ResultListener.
 */
public interface uOrderOnOffQueryApi {
        Call<?> getOrderOnOffAllInfo(ICallRecycler iCallRecycler, String deviceId, boolean flag, ResultListener resultListener);

        Call<?> getOrderOnOffInfo(ICallRecycler iCallRecycler, String deviceId, boolean flag, int[] indexes, ResultListener resultListener);

        public interface ResultListener extends BaseApi.ResultListener {
            /**
             * Receives one Boolean per order as a List.
             */
            void onSuccess(List<Boolean> list);
        }
}
