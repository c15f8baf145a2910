/*
 * Creates a scheduled order for a device on the app server from plain parameters. The parameters
 * are first packed into a UASOrder. The order is then sent with the device id, the current user id
 * from uSDKApi and an order type that OrderModel picks from the heater-or-bath flag. The call is
 * enqueued, registered with the recycler and returned, and the listener gets an argument-less
 * onSuccess once handleRespError returns false.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderCreateApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASOrder;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespSimple;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASOrderService;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uOrderCreateApiImpl extends BaseAppServerApi implements uOrderCreateApi {

    @Override
    public Call<?> createOrder(ICallRecycler recycler, String deviceId, boolean isHeaterOrBath, String orderName, int orderTemperature, String startTime, String endTime, int weekdays, uOrderCreateApi.ResultListener listener) {
        UASOrder order = new UASOrder();
        order.setName(orderName);
        // The temperature is sent as its decimal string, so 45 becomes "45" in the order's data
        // field.
        order.setData(String.valueOf(orderTemperature));
        order.setBeginTime(startTime);
        order.setEndTime(endTime);
        // The weekday value is a single int here, and OrderModel.getWeekDayStr turns it into the
        // string stored on the order.
        order.setWeekday(OrderModel.getWeekDayStr(weekdays));

        Call<UASRespSimple> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASOrderService.class)
                .getOrderCreate(deviceId, uSDKApi.getUserId(), OrderModel.getType(isHeaterOrBath), order);
        call.enqueue(new Callback<UASRespSimple>() {
            @Override
            public void onResponse(Call<UASRespSimple> call, Response<UASRespSimple> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // No response content is read on success.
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
