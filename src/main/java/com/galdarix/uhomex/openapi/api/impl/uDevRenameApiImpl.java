/*
 * Renames a device for the current user. Unlike the other implementations here, onResponse first
 * reads the error body itself. If one is present, it is parsed with Gson into uRespBase. Its code
 * and info are mapped by getApiError into an OpenApiErrorInfo and passed to onFailure. A read or
 * parse failure goes to handleError instead. Only when there is no error body does the usual
 * handleRespError check run before onSuccess.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uDevRenameApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqDevName;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiCommService;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设备改名
 */
public class uDevRenameApiImpl extends BaseUHomeApi implements uDevRenameApi {

    @Override
    public Call<uRespBase> deviceRename(Context context, ICallRecycler callRecycler, String devId, String devName, uDevRenameApi.ResultListener listener) {

        uReqDevName reqDevName = new uReqDevName();
        reqDevName.setName(devName);

        // The rename is addressed by both the current user id and the device id.
        String userId = uSDKApi.getUserId();
        retrofit2.Retrofit provider = OpenApiRetrofitProvider.getInstance(context, 1);
        OpenApiCommService service = provider.create(OpenApiCommService.class);

        Call<uRespBase> apiCall = service.deviceRename(userId, devId, reqDevName);
        final ICallRecycler recycler = callRecycler;
        final uDevRenameApi.ResultListener apiListener = listener;

        apiCall.enqueue(new Callback<uRespBase>() {
            @Override
            public void onResponse(Call<uRespBase> call, Response<uRespBase> response) {
                // Retrofit gives an error body only for unsuccessful HTTP responses, so this
                // branch covers the server's error replies.
                ResponseBody responseBody = response.errorBody();
                if (responseBody!=null){
                    try {
                        Gson gs = new Gson();
                        // string() consumes the error body, so it can be read only once.
                        uRespBase u1 = gs.fromJson(response.errorBody().string(), uRespBase.class);
                        // Gson returns null for empty input. Throwing here routes an empty error
                        // body into the catch below, so it is reported through handleError.
                        if (u1 == null) {
                            throw new IOException("Empty error body");
                        }
                        OpenApiErrorInfo error =getApiError(u1.getRetCode(),u1.getRetInfo());
                        // listener and apiListener are the same object, so the failure goes to the
                        // caller's listener either way.
                        listener.onFailure(error);

                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // Read and parse failures are reported the same way as transport failures.
                        handleError(this, recycler, call, e, apiListener);
                    }

                }else {
                    // Reached only for responses without an error body, where handleRespError
                    // still screens the successful body.
                    if (handleRespError(this, recycler, call, response, apiListener)) {
                        //错误已经处理，不处理
                        return;
                    }
                    apiListener.onSuccess();
                }

            }

            @Override
            public void onFailure(Call<uRespBase> call, Throwable t) {
                handleError(this, recycler, call, t, apiListener);
            }
        });
        callRecycler.recyclerCall(apiCall);
        return apiCall;
    }
}
