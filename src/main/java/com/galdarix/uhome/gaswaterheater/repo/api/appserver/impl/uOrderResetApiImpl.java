/*
 * Asks the app server to reset a device's schedule for the given weekdays. The request carries the
 * mac, the type derived from isHeater, the user id from uSDKApi and a UASOrderReset body. The call
 * is enqueued, handed to the recycler and returned. On success the UASRespOrder body goes to the
 * listener unchanged, and errors and failures go through the base class handlers.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderResetApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASOrderReset;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespOrder;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASOrderService;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uOrderResetApiImpl extends BaseAppServerApi implements uOrderResetApi {
    @Override
    public Call<?> resetOrder(final ICallRecycler recycler, String mac,
                              boolean isHeater, int[] days, final uOrderResetApi.ResultListener listener) {
        UASOrderReset orderReset = new UASOrderReset();
        // The days array is folded into a single weekday string, which is the only field this body
        // sets.
        orderReset.applyWeekday = OrderModel.getWeekDayStr(days);

        Call<UASRespOrder> call = RetrofitProvider.getInstance(MyApp.getInstance(),
                17).create(UASOrderService.class)
                .getOrderReset(mac, OrderModel.getType(isHeater), uSDKApi.getUserId(), orderReset);

        call.enqueue(new Callback<UASRespOrder>() {
            @Override
            public void onResponse(Call<UASRespOrder> call, Response<UASRespOrder> response) {
                if (handleRespError(this, recycler, call, response, listener)) {
                    return;
                }

                // Unlike the query call, the reply's order list is not parsed or grouped here, so
                // the listener receives the raw response object.
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<UASRespOrder> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        recycler.recyclerCall(call);
        return call;
    }
}
