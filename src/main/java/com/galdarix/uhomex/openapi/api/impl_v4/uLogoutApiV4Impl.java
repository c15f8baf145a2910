/*
 * Calls the V4 logout endpoint with no request body. After a non-error response it clears the
 * token and user ID held by uSDKApi, then notifies the listener.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uLogoutApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.OpenApiV4LoginService;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describetion: 注销
 */

public class uLogoutApiV4Impl extends BaseUHomeApi implements uLogoutApi{
    @Override
    public Call<?> logout(Context context, final ICallRecycler recycler, final uLogoutApi.ResultListener listener) {
        Call<uRespBase> call = OpenApiRetrofitProvider.getInstance(context,33)
                .create(OpenApiV4LoginService.class)
                .logout();
        call.enqueue(new Callback<uRespBase>() {
            @Override
            public void onResponse(Call<uRespBase> call, Response<uRespBase> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // The credentials are reset to empty strings only on success. After a failure
                    // or an error response the stored token and user ID remain as they were.
                    uSDKApi.setAccessToken("");
                    uSDKApi.setUserId("");
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<uRespBase> call, Throwable t) {
                // Transport failures skip the clearing above entirely.
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
