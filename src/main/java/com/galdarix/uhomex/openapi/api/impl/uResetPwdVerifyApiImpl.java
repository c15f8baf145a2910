/*
 * Completes a password reset by sending the captcha, the mobile and the new password to the common
 * service, using the same login type as uResetPwdApiImpl. The listener hears either success, with
 * no data, or an error through the base class handlers.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uResetPwdVerifyApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqResetPwdVerify;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiCommService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uResetPwdVerifyApiImpl extends BaseUHomeApi implements uResetPwdVerifyApi {

    @Override
    public Call<uRespBase> resetPwdVerify(Context context, final ICallRecycler recycler, String captcha, String mobile, String newPasswd, final uResetPwdVerifyApi.ResultListener listener) {
        uReqResetPwdVerify req = new uReqResetPwdVerify();
        req.setLoginType("1");
        req.setAttrValue(mobile);
        req.setActivationCode(captcha);
        req.setNewPwd(newPasswd);
        // newPasswd fills both the new and the confirmation fields, so the two always match and
        // the caller passes the password only once.
        req.setEnsurePwd(newPasswd);

        Call<uRespBase> call = OpenApiRetrofitProvider.getInstance(context, 1).create(OpenApiCommService.class).resetPwdVerify(req);
        call.enqueue(new Callback<uRespBase>() {
            @Override
            public void onResponse(Call<uRespBase> call, Response<uRespBase> response) {
                // When handleRespError returns false the request counts as a success; nothing else
                // is checked in the body.
                if(handleRespError(this, recycler, call, response, listener))
                    return;
                listener.onSuccess();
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
