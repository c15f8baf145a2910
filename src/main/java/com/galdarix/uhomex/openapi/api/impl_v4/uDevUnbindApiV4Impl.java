/*
 * Sends an unbind request for one device ID through the V4 device service and reports the outcome
 * to the listener. The request runs asynchronously on Retrofit's callback thread. The BaseUHomeApi
 * helpers decide whether a response or a transport failure is an error. The call is handed to the
 * recycler and also returned to the caller.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uDevUnbindApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespUnbind;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqDevIdV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.OpenApiV4DeviceService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describetion: 解绑设备
 */

public class uDevUnbindApiV4Impl extends BaseUHomeApi implements uDevUnbindApi {
    @Override
    public Call<uRespUnbind> unbindDevice(Context context, final ICallRecycler recycler, String deviceId, final uDevUnbindApi.ResultListener listener) {
        // The request body carries only the device ID, and no other field is set.
        uReqDevIdV4 uReqDevIdV4 = new uReqDevIdV4();
        uReqDevIdV4.setDeviceId(deviceId);
        Call<uRespUnbind> call = OpenApiRetrofitProvider.getInstance(context,33)
                .create(OpenApiV4DeviceService.class)
                .deviceUnBind(uReqDevIdV4);
        call.enqueue(new Callback<uRespUnbind>() {
            @Override
            public void onResponse(Call<uRespUnbind> call, Response<uRespUnbind> response) {
                // onSuccess fires only when handleRespError returns false, and the unbind response
                // body is never read here.
                if (!handleRespError(this, recycler, call, response, listener)) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<uRespUnbind> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        // The recycler receives the call after enqueue, so it is already in flight when
        // registered.
        recycler.recyclerCall(call);
        return call;
    }
}
