/*
 * Requests a verification code for a mobile number through the v4 register service. The number is
 * stored as the login id of a uReqCaptchaV4 and posted. Once handleRespError returns false,
 * onSuccess is called with null, so the listener receives no response data. Transport failures go
 * to handleError, and the call is registered with the recycler and returned.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uCaptchaGetApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqCaptchaV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.OpenApiV4RegisterService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc: 验证码发送接口实现
 */

public class uCaptchaGetApiV4Impl extends BaseUHomeApi implements uCaptchaGetApi {

        @Override
        public Call<uRespBase> captchaGet(Context context, final ICallRecycler recycler, String mobile, Scene scene, final uCaptchaGetApi.ResultListener listener) {
            // Only the login id is set here; the verify call reuses the same request type and also
            // sets its uvc field.
            uReqCaptchaV4 req = new uReqCaptchaV4();
            req.setLoginId(mobile);
            Call<uRespBase> captchaCall = OpenApiRetrofitProvider.getInstance(context, 33).create(OpenApiV4RegisterService.class).captchaGet(req);
            captchaCall.enqueue(new Callback<uRespBase>() {
                @Override
                public void onResponse(Call<uRespBase> call, Response<uRespBase> response) {
                    if (!handleRespError(this, recycler, call, response, listener)) {
                        // The uRespBase body is not passed on, so callers learn only that the
                        // request passed handleRespError.
                        listener.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(Call<uRespBase> call, Throwable t) {
                    handleError(this, recycler, call, t, listener);
                }
            });


            recycler.recyclerCall(captchaCall);

            return captchaCall;
        }

}
