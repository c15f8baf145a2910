/*
 * Verifies a code the user entered by posting it, together with the mobile number, to the v4
 * register service's activate endpoint. Both go into a uReqCaptchaV4, as uvc and login id. A
 * response that passes handleRespError triggers the no-argument onSuccess. Transport failures go
 * to handleError, and the call is registered with the recycler and returned.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uCaptchaVerifyApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqCaptchaV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.OpenApiV4RegisterService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uCaptchaVerifyApiV4Impl extends BaseUHomeApi implements uCaptchaVerifyApi {
    @Override
    public Call<uRespBase> captchaVerify(Context context, final ICallRecycler recycler, String captcha, String mobile, String transactionId, final uCaptchaVerifyApi.ResultListener listener) {
        uReqCaptchaV4 req = new uReqCaptchaV4();
        req.setLoginId(mobile);
        req.setUvc(captcha);
        // activate, not captchaGet, is called on the register service, and the request carries the
        // code in uvc as well as the login id used by the send step.
        Call<uRespBase> verifyCall = OpenApiRetrofitProvider.getInstance(context, 33).create(OpenApiV4RegisterService.class).activate(req);

        verifyCall.enqueue(new Callback<uRespBase>() {
            @Override
            public void onResponse(Call<uRespBase> call, Response<uRespBase> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // Nothing from the body reaches the listener; success means only that
                    // handleRespError returned false.
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<uRespBase> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        recycler.recyclerCall(verifyCall);

        return verifyCall;
    }
}
