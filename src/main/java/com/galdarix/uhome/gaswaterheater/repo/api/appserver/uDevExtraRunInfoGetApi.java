/*
 * Declares a request for a device's run information, sent with a token and device id. It returns
 * the retrofit2 Call and hands two values back through ResultListener.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uDevExtraRunInfoGetApi {
        Call<?> getDevRunInfo(ICallRecycler iCallRecycler, String token, String deviceId, ResultListener resultListener);

        public interface ResultListener extends BaseApi.ResultListener {
            /**
             * Both values are boxed Float, so the type admits null.
             */
            void onSuccess(Float firstValue, Float secondValue);
        }
}
