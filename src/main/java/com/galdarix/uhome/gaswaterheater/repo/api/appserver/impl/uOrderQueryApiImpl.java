/*
 * Fetches a device's schedule entries from the app server and gives them to the listener as seven
 * per-weekday lists, each sorted by start time. getOrderAllInfo passes OrderModel.getAllWeekDays()
 * to getOrderInfo. getOrderInfo builds the Retrofit call from mac, the type derived from isHeater
 * and the weekday string, then enqueues it, hands it to the recycler and returns it. Error
 * responses and transport failures go to the base class handlers, so onSuccess runs only when
 * handleRespError returns false.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderQueryApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASOrder;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespOrder;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASOrderService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uOrderQueryApiImpl extends BaseAppServerApi implements uOrderQueryApi {
    @Override
    public Call<?> getOrderAllInfo(final ICallRecycler recycler, String mac,
                                   boolean isHeater, final uOrderQueryApi.ResultListener listener) {
        return getOrderInfo(recycler, mac, isHeater, OrderModel.getAllWeekDays(), listener);
    }

    @Override
    public Call<?> getOrderInfo(final ICallRecycler recycler, String mac,
                                boolean isHeater, int[] days, final uOrderQueryApi.ResultListener listener) {
        Call<UASRespOrder> call = RetrofitProvider.getInstance(MyApp.getInstance(),
                17).create(UASOrderService.class)
                .getOrderInfo(mac, OrderModel.getType(isHeater), OrderModel.getWeekDayStr(days));

        call.enqueue(new Callback<UASRespOrder>() {
            @Override
            public void onResponse(Call<UASRespOrder> call, Response<UASRespOrder> response) {
                // A true result means the response was already handled as an error, and returning
                // here keeps onSuccess from also firing.
                if (handleRespError(this, recycler, call, response, listener)) {
                    return;
                }
                // getData() may be null, and the null check below handles that case.
                List<UASOrder> orders = response.body().getData();

                // one list per weekday (0..6), each sorted by begin time
                List<List<OrderModel>> orderModelList = new ArrayList<>();
                // The seven lists are created up front, so the weekday number indexes its list
                // directly and every day has a list even when it has no entries.
                for(int i = 0; i < 7; ++i) {
                    orderModelList.add(new ArrayList<OrderModel>());
                }

                int weekDay;
                if (orders != null) {
                    for (int i = 0; i < orders.size(); ++i) {
                        weekDay = OrderModel.getSingleWeekDay(orders.get(i).getWeekday());
                        OrderModel om = new OrderModel(orders.get(i));
                        // An entry whose weekday maps outside 0..6 is dropped without notice.
                        if (weekDay >= 0 && weekDay <= 6) {
                            orderModelList.get(weekDay).add(om);
                        }
                    }
                }

                for (List<OrderModel> orderModels : orderModelList) {
                    Collections.sort(orderModels, (lhs, rhs) -> {
                        // The sort key is minutes since midnight, so 7:30 gives 450 and 21:05
                        // gives 1265, and the 7:30 entry comes first. Collections.sort is stable,
                        // so entries with equal start times keep the server's order.
                        int leftId = lhs.getBeginHour() * 60 + lhs.getBeginMinute();
                        int rightId = rhs.getBeginHour() * 60 + rhs.getBeginMinute();
                        return leftId - rightId;
                    });
                }
                // With no orders the listener still gets seven empty lists.
                listener.onSuccess(orderModelList);
            }

            @Override
            public void onFailure(Call<UASRespOrder> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        // The call is handed to the recycler after it is enqueued and is also returned to the
        // caller.
        recycler.recyclerCall(call);
        return call;
    }
}
