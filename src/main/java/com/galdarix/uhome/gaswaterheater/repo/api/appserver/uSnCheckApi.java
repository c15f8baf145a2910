/*
 * Declares a check of a serial number string. ResultListener gets back four values: whether the
 * serial is valid, whether it is bound, a type id and a message.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

public interface uSnCheckApi {
        Call<?> checkSn(ICallRecycler iCallRecycler, String sn, ResultListener resultListener);

        public interface ResultListener extends BaseApi.ResultListener {
            void onSuccess(boolean valid, boolean bound, String typeId, String message);
        }
}
