/*
 * Fetches one device by id and turns it into a uDeviceModel through the device model factory
 * registered on uSDKApi. getDeviceInfo queues the request and registers the call with the
 * recycler. Errors are first screened by handleRespError. The device's type triple then picks a
 * model from the factory, which parseHttpDevice fills from the HTTP data. The listener may receive
 * null as a success result.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uDevGetApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespDev;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uDevice;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiCommService;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取设备信息
 */
public class uDevGetApiImpl extends BaseUHomeApi implements uDevGetApi {

    @Override
    public Call<uRespDev> getDeviceInfo(Context context, ICallRecycler callRecycler, String devId, uDevGetApi.ResultListener listener) {

        retrofit2.Retrofit provider = OpenApiRetrofitProvider.getInstance(context, 1);
        OpenApiCommService service = provider.create(OpenApiCommService.class);
        Call<uRespDev> apiCall = service.deviceGet(devId);
        final ICallRecycler recycler = callRecycler;
        final uDevGetApi.ResultListener apiListener = listener;

        apiCall.enqueue(new Callback<uRespDev>() {
            @Override
            public void onResponse(Call<uRespDev> call, Response<uRespDev> response) {
                if (handleRespError(this, recycler, call, response, apiListener)) {
                    //错误已经处理，不处理
                    return;
                }
                // The type, subtype and type identifier read here are the three keys the factory
                // uses to choose a model.
                uDevice device = response.body().getDevice();
                String devType = device.getType().getType();
                String devSubType = device.getType().getSubType();
                String devTypeInfo = device.getType().getTypeIdentifier();
                uDeviceModel deviceVo = null;
                // If no factory is registered, or the factory returns null for this type, deviceVo
                // stays null and is still reported as success.
                if (uSDKApi.getDeviceModelFactory() != null) {
                    deviceVo = uSDKApi.getDeviceModelFactory().createDeviceModel(devType, devSubType, devTypeInfo);
                    if(deviceVo != null){
                        //装载到VO中
                        deviceVo.parseHttpDevice(device);
                    }
                }

                // Listeners must accept null here, which means the device type had no model.
                apiListener.onSuccess(deviceVo);
            }

            @Override
            public void onFailure(Call<uRespDev> call, Throwable t) {
                handleError(this, recycler, call, t, apiListener);
            }
        });
        callRecycler.recyclerCall(apiCall);
        return apiCall;
    }
}
