/*
 * Declares a request that sends a UASReqInvoice body with a token and gets back a URL string. The
 * retrofit2 Call is returned, and ResultListener receives that string.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqInvoice;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uInvoiceUrlGetApi {
    Call<?> getInvoiceUrl(ICallRecycler iCallRecycler, String token, UASReqInvoice uASReqInvoice, ResultListener resultListener);

    public interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(String url);
    }
}
