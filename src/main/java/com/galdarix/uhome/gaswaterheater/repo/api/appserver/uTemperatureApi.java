/*
 * Declares a temperature request keyed by device id, with no token. It returns the retrofit2 Call,
 * and ResultListener receives the temperature as a primitive int.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uTemperatureApi {
        Call<?> getTemper(ICallRecycler iCallRecycler, String deviceId, ResultListener resultListener);

        public interface ResultListener extends BaseApi.ResultListener {
            void onSuccess(int temperature);
        }
}
