/*
 * Starts a password reset for a login name through the V4 user service. It reports success or
 * error to the listener.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uResetPwdApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqUserV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.OpenApiV4UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describetion: 重置密码
 */

public class uResetPwdApiV4Impl extends BaseUHomeApi implements uResetPwdApi {
    @Override
    public Call<uRespBase> resetPasswd(Context context, final ICallRecycler recycler, String loginName, final uResetPwdApi.ResultListener listener) {
        uReqUserV4 uReqUserV4 = new uReqUserV4();
        // The login name is the only field sent.
        uReqUserV4.setLoginId(loginName);
        Call<uRespBase> call = OpenApiRetrofitProvider.getInstance(context,33).create(OpenApiV4UserService.class).resetPwd(uReqUserV4);
        call.enqueue(new Callback<uRespBase>() {
            @Override
            public void onResponse(Call<uRespBase> call, Response<uRespBase> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // Success carries no data; any verification step is done through a separate
                    // request.
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<uRespBase> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        // The call is registered with the recycler before being returned, as elsewhere in this
        // package.
        recycler.recyclerCall(call);
        return call;
    }
}
