/*
 * Declares an invoice lookup keyed by device id alone, with no token. It returns the retrofit2
 * Call, and the result reaches ResultListener as a single UASDeviceInvoice object.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDeviceInvoice;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uInvoiceGetApi {
    Call<?> getInvoice(ICallRecycler iCallRecycler, String deviceId, ResultListener resultListener);

    public interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(UASDeviceInvoice uASDeviceInvoice);
    }
}
