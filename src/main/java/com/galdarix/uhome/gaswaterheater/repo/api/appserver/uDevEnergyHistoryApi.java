/*
 * Declares a request for a device's energy history, sent with a token and device id. It returns
 * the retrofit2 Call it creates and passes the result to ResultListener as a list of
 * UASEnergyHistory records.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASEnergyHistory;
import com.galdarix.uhomex.openapi.ICallRecycler;

import java.util.List;

import retrofit2.Call;

public interface uDevEnergyHistoryApi {
    Call<?> getDevEnergyHistory(ICallRecycler iCallRecycler, String token, String deviceId, ResultListener resultListener);

    public interface ResultListener extends BaseApi.ResultListener {
        /**
         * Adds a typed success callback to the BaseApi.ResultListener contract.
         */
        void onSuccess(List<UASEnergyHistory> list);
    }
}
