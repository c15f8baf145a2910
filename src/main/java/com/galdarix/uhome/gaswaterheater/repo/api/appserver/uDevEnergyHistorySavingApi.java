/*
 * Declares a request for a device's energy-saving figures, sent with a token, a device id and a
 * period string. It returns the retrofit2 Call and delivers one UASEnergySaving object to
 * ResultListener.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASEnergySaving;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uDevEnergyHistorySavingApi {
        Call<?> getDevEnergyHistorySaving(ICallRecycler iCallRecycler, String token, String deviceId, String period, ResultListener resultListener);

        public interface ResultListener extends BaseApi.ResultListener {
            void onSuccess(UASEnergySaving uASEnergySaving);
        }
}
