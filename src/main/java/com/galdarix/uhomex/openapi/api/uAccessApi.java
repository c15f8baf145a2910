/*
 * Declares a request that fetches a uAccrss value. The implementation returns the Call it issues
 * and reports either onSuccess or the inherited onFailure.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.uAccrss;

import retrofit2.Call;

public interface uAccessApi {
    Call<?> getaccess(Context context,ICallRecycler iCallRecycler, ResultListener resultListener);

    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(uAccrss access);
    }
}
