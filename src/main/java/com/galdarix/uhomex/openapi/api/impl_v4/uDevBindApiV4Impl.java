/*
 * Binds a list of devices through the v4 device service. The devices are wrapped in a
 * uReqDevListV4 and posted. When handleRespError returns false, the listener gets the failed ids
 * from the reply, so a partly successful bind is still delivered through onSuccess. Transport
 * failures go to handleError, and the call is registered with the recycler and returned.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uDevBindApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqDevListV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp.uRespBindV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uDeviceV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.OpenApiV4DeviceService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc: 设备绑定接口实现
 */
public class uDevBindApiV4Impl extends BaseUHomeApi implements uDevBindApi {
    @Override
    public Call<?> bindDevice(Context context, final ICallRecycler recycler, List<uDeviceV4> devices,  final uDevBindApi.ResultListener listener) {
        uReqDevListV4 reqDevListV4 = new uReqDevListV4();
        // The caller's list is handed to the request object as given; this method adds, removes
        // and checks no devices itself.
        reqDevListV4.setDevices(devices);
        Call<uRespBindV4> bindCall = OpenApiRetrofitProvider.getInstance(context, 33).create(OpenApiV4DeviceService.class).deviceBind(reqDevListV4);

        bindCall.enqueue(new Callback<uRespBindV4>() {
            @Override
            public void onResponse(Call<uRespBindV4> call, Response<uRespBindV4> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // Success here covers the request as a whole, so the listener must inspect
                    // what getFailedIds returns to learn which devices were reported as failed.
                    listener.onSuccess(response.body().getFailedIds());
                }
            }

            @Override
            public void onFailure(Call<uRespBindV4> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        recycler.recyclerCall(bindCall);

        return bindCall;
    }
}
