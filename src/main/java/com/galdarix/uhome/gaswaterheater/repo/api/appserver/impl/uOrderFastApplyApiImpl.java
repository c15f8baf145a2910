/*
 * Sends a current weekday and a set of weekdays to apply to the order service for one device, then
 * reports plain success to a listener. Both weekday values are converted by
 * OrderModel.getWeekDayStr, using the int and int[] forms respectively, into a UASOrderFast whose
 * fields are set directly. The request also carries the current user id and the order type derived
 * from the heater-or-bath flag. It is enqueued, registered with the recycler and returned.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderFastApplyApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASOrderFast;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespSimple;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASOrderService;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uOrderFastApplyApiImpl extends BaseAppServerApi implements uOrderFastApplyApi {

    @Override
    public Call<?> fastApply(ICallRecycler recycler, String deviceId, boolean isHeaterOrBath, int currentWeekday, int[] applyWeekdays, uOrderFastApplyApi.ResultListener listener) {

        UASOrderFast orderFast = new UASOrderFast();
        // The single weekday and the array go through different getWeekDayStr overloads, so both
        // fields end up as strings on the request object.
        orderFast.currentWeekday = OrderModel.getWeekDayStr(currentWeekday);
        orderFast.applyWeekday = OrderModel.getWeekDayStr(applyWeekdays);
        Call<UASRespSimple> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASOrderService.class)
                .getOrderFast(deviceId, uSDKApi.getUserId(), OrderModel.getType(isHeaterOrBath), orderFast);
        call.enqueue(new Callback<UASRespSimple>() {
            @Override
            public void onResponse(Call<UASRespSimple> call, Response<UASRespSimple> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // Reached only after handleRespError returns false, and the body is not read.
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
