/*
 * Queries the on or off book status of scheduled orders per weekday for one device and returns it
 * as seven booleans. getOrderOnOffAllInfo simply delegates to getOrderOnOffInfo with every weekday
 * from OrderModel. The orders in the response are folded into a fixed seven-slot list, indexed by
 * the weekday number that OrderModel.getSingleWeekDay returns. That list goes to the listener once
 * handleRespError returns false.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderOnOffQueryApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASOrder;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespOrder;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASOrderService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uOrderOnOffQueryApiImpl extends BaseAppServerApi implements uOrderOnOffQueryApi {

    @Override
    public Call<?> getOrderOnOffAllInfo(ICallRecycler recycler, String deviceId, boolean heaterOrBath, uOrderOnOffQueryApi.ResultListener listener) {
        return getOrderOnOffInfo(recycler, deviceId, heaterOrBath, OrderModel.getAllWeekDays(), listener);
    }

    @Override
    public Call<?> getOrderOnOffInfo(ICallRecycler recycler, String deviceId, boolean heaterOrBath, int[] weeks, uOrderOnOffQueryApi.ResultListener listener) {
        Call<UASRespOrder> call = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .create(UASOrderService.class)
                .getOrderOnOffQuery(deviceId, OrderModel.getType(heaterOrBath), OrderModel.getWeekDayStr(weeks));

        call.enqueue(new Callback<UASRespOrder>() {
            @Override
            public void onResponse(Call<UASRespOrder> call, Response<UASRespOrder> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // Every slot starts false, so days absent from the reply read as off.
                    List<Boolean> statusList = new ArrayList<>(7);
                    for (int i = 0; i < 7; i++) {
                        statusList.add(false);
                    }
                    // With a null body or data the listener still receives seven false entries.
                    if (response.body() != null && response.body().getData() != null) {
                        for (UASOrder order : response.body().getData()) {
                            int day = OrderModel.getSingleWeekDay(order.getWeekday());
                            // Only the exact string "ON" counts as on, and "on", "OFF", empty or
                            // null all give false. The emptiness check keeps equals from running
                            // on null.
                            boolean onOff = !TextUtils.isEmpty(order.getBookStatus()) && order.getBookStatus().equals("ON");
                            // Day numbers outside 0 to 6 are skipped, which keeps set within the
                            // list's bounds. For example, a result of -1 changes nothing, while 2
                            // updates the third slot. A later order for the same day overwrites an
                            // earlier one.
                            if (day >= 0 && day <= 6) {
                                statusList.set(day, onOff);
                            }
                        }
                    }
                    listener.onSuccess(statusList);
                }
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
