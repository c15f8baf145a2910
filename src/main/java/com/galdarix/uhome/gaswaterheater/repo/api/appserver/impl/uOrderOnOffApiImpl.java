/*
 * Sends an on or off book status for the scheduled orders on a set of weekdays of one device. The
 * weekdays and a book status string are packed into a UASOrder. The order is sent with the device
 * id and the type OrderModel derives from the heater-or-bath flag. The call is enqueued,
 * registered with the recycler and returned.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderOnOffApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASOrder;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespSimple;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASOrderService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uOrderOnOffApiImpl extends BaseAppServerApi implements uOrderOnOffApi {

    @Override
    public Call<?> setOrderOnOff(ICallRecycler recycler, String deviceId, boolean heaterOrBath, int[] weekdays, boolean onOff, uOrderOnOffApi.ResultListener listener) {
        UASOrder order = new UASOrder();
        // Only the weekday and book status fields of this UASOrder are filled, and name, times and
        // data are left unset here.
        order.setWeekday(OrderModel.getWeekDayStr(weekdays));
        if (onOff) {
            order.setBookStatus("OFF");
        } else {
            order.setBookStatus("ON");
        }
        Call<UASRespSimple> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASOrderService.class)
                .getOrderOnOff(deviceId, OrderModel.getType(heaterOrBath), order);
        call.enqueue(new Callback<UASRespSimple>() {
            @Override
            public void onResponse(Call<UASRespSimple> call, Response<UASRespSimple> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // Unlike the other order calls, the listener receives the raw response body,
                    // which may be null.
                    listener.onSuccess(response.body());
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
