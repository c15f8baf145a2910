/*
 * Logs in with a login ID and password through the V4 login service. On a non-error response it
 * reads the access token from the response headers and the openId from the body, and stores each
 * in uSDKApi when it is non-empty. Both values are then passed to the listener. Failures go
 * through the shared BaseUHomeApi error helpers.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uLoginApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqUserV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp.uRespLoginV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.OpenApiV4LoginService;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describetion: 登录
 */

public class uLoginApiV4Impl extends BaseUHomeApi implements uLoginApi {
    @Override
    public Call<?> login(Context context, final ICallRecycler recycler, String loginName, String password, final uLoginApi.ResultListener listener) {
        // The login name is sent as the request's login ID; no other user fields are filled.
        final uReqUserV4 uReqUserV4 = new uReqUserV4();
        uReqUserV4.setLoginId(loginName);
        uReqUserV4.setPassword(password);
        Call<uRespLoginV4> call = OpenApiRetrofitProvider.getInstance(context,33).create(OpenApiV4LoginService.class).login(uReqUserV4);
        call.enqueue(new Callback<uRespLoginV4>() {
            @Override
            public void onResponse(Call<uRespLoginV4> call, Response<uRespLoginV4> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // The token stays null unless a header matches, for example a header
                    // "AccessToken: abc" yields "abc".
                    String accessToken = null;
                    // Takes the first header named "accessToken". Header names are compared
                    // ignoring case, and the token stays null when no header
                    // matches.
                    for (int i = 0; i < response.headers().size(); i += 1) {
                        if (response.headers().name(i).equalsIgnoreCase("accessToken")) {
                            accessToken = response.headers().value(i);
                            break;
                        }
                    }
                    // An empty or missing token leaves the previously stored uSDK access token
                    // untouched rather than clearing it.
                    if (!TextUtils.isEmpty(accessToken)) {
                        uSDKApi.setAccessToken(accessToken);
                    }
                    // The same rule applies to the user ID: only a non-empty openId overwrites the
                    // stored value.
                    if (!TextUtils.isEmpty(response.body().getOpenId())) {
                        uSDKApi.setUserId(response.body().getOpenId());
                    }

                    // The listener receives the raw openId and token, which may be null or empty
                    // even though the setters above were skipped for them.
                    listener.onSuccess(response.body().getOpenId(), accessToken);
                }
            }

            @Override
            public void onFailure(Call<uRespLoginV4> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
