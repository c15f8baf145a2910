/*
 * Builds a V4 device update request from a device ID plus attribute, location and address beans,
 * and posts it asynchronously. The listener gets onSuccess, or the error route chosen by the
 * shared BaseUHomeApi helpers. It follows the same enqueue, register-with-recycler, return
 * sequence as the other V4 calls.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uDevUpdateApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqDevUpdateV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uDeviceV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.OpenApiV4DeviceService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describetion: 更新设备
 */

public class uDevUpdateApiV4Impl extends BaseUHomeApi implements uDevUpdateApi{
    @Override
    public Call<uRespBase> deviceUpdate(Context context, final ICallRecycler recycler, String deviceId, uDeviceV4.AttrsBean attrsBean, uDeviceV4.LocationBean locationBean, uDeviceV4.AddressBean addressBean, final uDevUpdateApi.ResultListener listener) {
        // The three beans go into the builder exactly as passed, and this method checks none of
        // them for null. Deciding which fields to change is left to the caller and the builder.
        uReqDevUpdateV4 uReqDevUpdateV4 = new uReqDevUpdateV4.Builder()
                .setDeviceId(deviceId)
                .setAttrs(attrsBean)
                .setAddress(addressBean)
                .setLocation(locationBean)
                .build();
        // Provider key 33 is the same one used by the unbind, login and password calls.
        Call<uRespBase> call = OpenApiRetrofitProvider.getInstance(context,33)
                .create(OpenApiV4DeviceService.class)
                .deviceUpdate(uReqDevUpdateV4);
        call.enqueue(new Callback<uRespBase>() {
            @Override
            public void onResponse(Call<uRespBase> call, Response<uRespBase> response) {
                // onSuccess carries no data: even on success the uRespBase body is not inspected
                // here.
                if (!handleRespError(this, recycler, call, response, listener)) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<uRespBase> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        // The call is registered with the recycler before being returned, matching every other
        // method in this package.
        recycler.recyclerCall(call);
        return call;
    }
}
