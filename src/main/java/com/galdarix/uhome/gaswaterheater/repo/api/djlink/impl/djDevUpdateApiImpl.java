/*
 * Sends a device's new name and purchase time through DjLinkDeviceService and reports whether the
 * server accepted them. The outcome is read from the reply headers, not from the HTTP status or
 * the body, and reaches the listener as onSuccess with a boolean. Only a transport failure goes to
 * the inherited handleError. As in the other calls, the request is enqueued, then the Call is
 * given to the recycler and returned.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.djlink.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseDjLinkApi;
import com.galdarix.uhome.gaswaterheater.repo.api.djlink.djDevUpdateApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespSimple;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.service.DjLinkDeviceService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改设备信息接口
 */
public class djDevUpdateApiImpl extends BaseDjLinkApi implements djDevUpdateApi {
    @Override
    public Call<DjRespSimple> updateDevInfo(ICallRecycler recycler, String deviceId, String deviceName, String deviceBuyTime, djDevUpdateApi.ResultListener listener) {
        final Call<DjRespSimple> call = RetrofitProvider.getInstance(MyApp.getInstance(), 33)
                .create(DjLinkDeviceService.class)
                .updateDeviceInfo(deviceId, deviceName, deviceBuyTime);

        call.enqueue(new Callback<DjRespSimple>() {
            @Override
            public void onResponse(Call<DjRespSimple> call, Response<DjRespSimple> response) {
                // 结果码在响应头 retCode 中返回，0 表示成功
                boolean found = false;
                // Headers are scanned in order and the first retCode match decides; a later
                // duplicate is never read because of the break.
                for (int i = 0; i < response.headers().size(); i++) {
                    // The header name is matched against "retCode" ignoring case. If no such
                    // header is present, the listener reports false.
                    if (response.headers().name(i).equalsIgnoreCase("retCode")) {
                        found = true;
                        String retCode = response.headers().value(i);
                        // Integer.parseInt accepts forms like "00" or "+0" as zero, and a
                        // non-numeric value throws NumberFormatException inside this callback
                        // instead of reaching the listener.
                        if (Integer.parseInt(retCode) == 0) {
                            listener.onSuccess(true);
                        } else {
                            listener.onSuccess(false);
                        }
                        break;
                    }
                }
                // found keeps the missing-header case apart from an explicit non-zero code, though
                // both report false.
                if (!found) {
                    listener.onSuccess(false);
                }
            }

            @Override
            public void onFailure(Call<DjRespSimple> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        recycler.recyclerCall(call);
        return call;

    }
}
