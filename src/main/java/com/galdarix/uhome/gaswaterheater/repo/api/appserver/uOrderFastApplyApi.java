/*
 * Declares a request that applies a mode to the orders at the given indexes of a device, together
 * with a flag. Success is signalled without any data.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uOrderFastApplyApi {
    Call<?> fastApply(ICallRecycler iCallRecycler, String deviceId, boolean flag, int mode, int[] indexes, ResultListener resultListener);

    public interface ResultListener extends BaseApi.ResultListener {
        void onSuccess();
    }
}
