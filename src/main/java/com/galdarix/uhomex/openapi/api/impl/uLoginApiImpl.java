/*
 * Logs a user in with a mobile number and password through the login service, asynchronously. The
 * request carries fixed login and account types, a sequence id from OpenApiHeaderInterceptor and
 * empty third-party fields. On success the access token is read from the response headers and,
 * with the returned user id, stored in uSDKApi before the listener is told. uPmsGetNewApiImpl
 * later reads that stored user id. getCustomError lets the base class map a service return code to
 * a login-specific error.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uLoginApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.OpenApiHeaderInterceptor;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqLogin;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespLogin;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiLoginService;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uLoginApiImpl extends BaseUHomeApi implements uLoginApi {

    @Override
    public Call<?> login(Context context, final ICallRecycler recycler, String mobile, final String passwd,
                         final uLoginApi.ResultListener listener) {
        uReqLogin req = new uReqLogin();
        req.setLoginId(mobile);
        req.setPassword(passwd);
        req.setLoginType(1);
        req.setAccType(0);
        req.setSequenceId(OpenApiHeaderInterceptor.getSequenceId());
        req.setThirdpartyAppId("");
        req.setThirdpartyAccessToken("");
        // enqueue returns at once; the callbacks run when the request finishes, and the same Call
        // is returned so the caller can cancel it.
        Call<uRespLogin> call = OpenApiRetrofitProvider.getInstance(context, 2).create(OpenApiLoginService.class).login(req);
        call.enqueue(new Callback<uRespLogin>() {
            @Override
            public void onResponse(Call<uRespLogin> call, Response<uRespLogin> response) {
                // A true result means the response was already treated as an error here, so
                // nothing is stored or reported as success.
                if(handleRespError(this, recycler, call, response, listener))
                    return;
                String accessToken  = null;
                // Header names are matched ignoring case, and the first "accessToken" header
                // found wins.
                for (int i = 0; i < response.headers().size(); i ++) {
                    if (response.headers().name(i).equalsIgnoreCase("accessToken")) {
                        accessToken = response.headers().value(i);
                        break;
                    }
                }
                // An empty or missing token or user id leaves the values already in uSDKApi
                // untouched, yet the listener is still called with what was found, possibly null.
                if (!TextUtils.isEmpty(accessToken))
                    uSDKApi.setAccessToken(accessToken);
                if (!TextUtils.isEmpty(response.body().getUserId()))
                    uSDKApi.setUserId(response.body().getUserId());

                listener.onSuccess(response.body().getUserId(), accessToken);
            }

            @Override
            public void onFailure(Call<uRespLogin> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        // The call is registered only after enqueue, so it is already in flight when the recycler
        // gets it.
        recycler.recyclerCall(call);
        return call;
    }

    @Override
    protected OpenApiErrorInfo getCustomError(@NonNull String retCode) {
        // Any other code returns null, meaning there is no login-specific mapping for it.
        if(retCode.equals("22803")) {//手机号不存在
            return new OpenApiErrorInfo(OpenApiErrorInfo.Type.API_USER_MOBILE_NOT_EXIST);
        }
        return null;
    }
}
