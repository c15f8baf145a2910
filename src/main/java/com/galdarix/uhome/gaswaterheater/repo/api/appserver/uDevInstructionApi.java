/*
 * Declares a request for content keyed by a type id alone, with no token or device id.
 * ResultListener receives the result as a single string.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uDevInstructionApi {
    Call<?> getInstruction(ICallRecycler iCallRecycler, String typeId, ResultListener resultListener);

    public interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(String content);
    }
}
