/*
 * Registers a new user through the V4 register service. It fills the mobile number, login name and
 * password into one request object and reports success or error to the listener. The call is
 * enqueued, registered with the recycler and returned.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uRegisterApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqUserV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.OpenApiV4RegisterService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describetion: 注册
 */

public class uRegisterApiV4Impl extends BaseUHomeApi implements uRegisterApi {
    @Override
    public Call<uRespBase> register(Context context, final ICallRecycler recycler, String loginName, String mobile, String password, final uRegisterApi.ResultListener listener) {
        final uReqUserV4 uReqUserV4 = new uReqUserV4();
        // The mobile number, not loginName, becomes the login ID; loginName is stored in its own
        // field.
        uReqUserV4.setLoginId(mobile);
        uReqUserV4.setLoginName(loginName);
        uReqUserV4.setPassword(password);
        Call<uRespBase> call = OpenApiRetrofitProvider.getInstance(context,33).create(OpenApiV4RegisterService.class).register(uReqUserV4);
        call.enqueue(new Callback<uRespBase>() {
            @Override
            public void onResponse(Call<uRespBase> call, Response<uRespBase> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // onSuccess carries no data; the response body is not read.
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<uRespBase> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
