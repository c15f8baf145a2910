/*
 * Declares an invoice removal keyed only by device id, with no token parameter. It returns the
 * retrofit2 Call and reports a boolean outcome to ResultListener.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uInvoiceDeleteApi {
    Call<?> removeInvoice(ICallRecycler iCallRecycler, String deviceId, ResultListener resultListener);

    public interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(boolean success);
    }
}
