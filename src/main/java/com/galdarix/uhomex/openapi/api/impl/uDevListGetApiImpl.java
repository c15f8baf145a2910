/*
 * Lists the devices bound to the current user and reports them as uDeviceModel objects.
 * getBindDevList takes the user id from uSDKApi, queues the list request and registers the call
 * with the recycler. Errors go through handleRespError or handleError.
 * uSDKHelper.decodeRestApiDevList turns the raw device list into models.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uDevListGetApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespDevList;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiCommService;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKApi;
import com.galdarix.uhomex.usdk.uSDKHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取设备列表
 */
public class uDevListGetApiImpl extends BaseUHomeApi implements uDevListGetApi {


    @Override
    public Call<uRespDevList> getBindDevList(Context context, ICallRecycler callRecycler, uDevListGetApi.ResultListener listener) {

        // The user id is read once, when the request is built; a later change does not affect this
        // call.
        String userId = uSDKApi.getUserId();

        retrofit2.Retrofit provider = OpenApiRetrofitProvider.getInstance(context, 1);
        OpenApiCommService service = provider.create(OpenApiCommService.class);

        Call<uRespDevList> apiCall = service.deviceListGet(userId);
        final ICallRecycler recycler = callRecycler;
        final uDevListGetApi.ResultListener apiListener = listener;

        apiCall.enqueue(new Callback<uRespDevList>() {
            @Override
            public void onResponse(Call<uRespDevList> call, Response<uRespDevList> response) {
                if (handleRespError(this, recycler, call, response, apiListener)) {
                    //错误已经处理，不处理
                    return;
                }

                uRespDevList resp = response.body();
                // A null body ends the callback silently: the listener hears neither success nor
                // failure.
                if(resp == null){
                    return;
                }
                // The conversion from REST devices to models is done entirely by uSDKHelper; this
                // method only passes its result on.
                ArrayList<uDeviceModel> deviceVos = uSDKHelper.decodeRestApiDevList(resp.getDevices());
                apiListener.onSuccess(deviceVos);
            }

            @Override
            public void onFailure(Call<uRespDevList> call, Throwable t) {
                handleError(this, recycler, call, t, apiListener);
            }
        });
        callRecycler.recyclerCall(apiCall);
        return apiCall;
    }
}
