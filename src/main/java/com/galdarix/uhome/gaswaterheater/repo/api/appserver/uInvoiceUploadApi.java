/*
 * Declares an upload of a local File as a device's invoice, keyed by device id. It returns the
 * retrofit2 Call and reports a boolean outcome to ResultListener.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhomex.openapi.ICallRecycler;

import java.io.File;

import retrofit2.Call;

public interface uInvoiceUploadApi {
    Call<?> uploadInvoice(ICallRecycler iCallRecycler, String deviceId, File file, ResultListener resultListener);

    public interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(boolean success);
    }
}
