/*
 * Sends an edited schedule entry, identified by bookingId, to the app server for one device.
 * updateOrder packs the name, temperature, begin and end times and weekday into a UASOrder. It
 * sends that with the mac and uSDKApi.getUserId(), enqueues the call, hands it to the recycler and
 * returns it. On success the listener gets an onSuccess with no arguments, and errors go through
 * the base class handlers.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderUpdateApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASOrder;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespSimple;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASOrderService;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uOrderUpdateApiImpl extends BaseAppServerApi implements uOrderUpdateApi {
    @Override
    public Call<?> updateOrder(final ICallRecycler recycler, String mac, String bookingId,
                               String name, int temperature, String beginTime, String endTime,
                               int weekday, final uOrderUpdateApi.ResultListener listener) {
        UASOrder order = new UASOrder();
        order.setName(name);
        // The temperature is sent as text in the data field, so 45 becomes "45".
        order.setData(String.valueOf(temperature));
        order.setBeginTime(beginTime);
        order.setEndTime(endTime);
        // This uses the getWeekDayStr overload that takes a single int, whereas the query and
        // reset calls pass an int array.
        order.setWeekday(OrderModel.getWeekDayStr(weekday));

        Call<UASRespSimple> call = RetrofitProvider.getInstance(MyApp.getInstance(),
                17).create(UASOrderService.class)
                .getOrderUpdate(mac, bookingId, uSDKApi.getUserId(), order);

        call.enqueue(new Callback<UASRespSimple>() {
            @Override
            public void onResponse(Call<UASRespSimple> call, Response<UASRespSimple> response) {
                if (handleRespError(this, recycler, call, response, listener)) {
                    return;
                }
                // The response body is never read, so passing handleRespError is the whole success
                // test.
                listener.onSuccess();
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
