/*
 * Deletes one scheduled order, identified by its book id, for a device on the app server. The
 * request carries the current user id from uSDKApi, is enqueued asynchronously, then is registered
 * with the recycler and returned. The listener's argument-less onSuccess runs only when
 * handleRespError returns false, and transport failures go to handleError.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderDeleteApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespSimple;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASOrderService;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uOrderDeleteApiImpl extends BaseAppServerApi implements uOrderDeleteApi {

    @Override
    public Call<?> deleteOrder(ICallRecycler recycler, String deviceId, String bookId, uOrderDeleteApi.ResultListener listener) {
        // The user id is read from uSDKApi when the request is built, not when the response
        // arrives.
        Call<UASRespSimple> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASOrderService.class)
                .getOrderDelete(deviceId, bookId, uSDKApi.getUserId());

        call.enqueue(new Callback<UASRespSimple>() {
            @Override
            public void onResponse(Call<UASRespSimple> call, Response<UASRespSimple> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // The response body is not inspected on success.
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<UASRespSimple> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
