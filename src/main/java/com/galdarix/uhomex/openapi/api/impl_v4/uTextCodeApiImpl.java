/*
 * Requests a text code from the user service, sending the given request object with the app-level
 * access token as a bearer value. Unsuccessful responses have their error body decoded into a
 * BaseError for listener.error. Decoding failures go to handleError. Other responses go through
 * handleRespError before onSuccess receives the parsed body.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uTextCodeApi;
import com.galdarix.uhomex.openapi.model.BaseError;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.codePhoneRequest;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.textcode;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.UserApiService;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uTextCodeApiImpl extends BaseUHomeApi implements uTextCodeApi {
    @Override
    public Call<?>  getTextCode(Context context,String phone,codePhoneRequest Request, final ICallRecycler recycler, final uTextCodeApi.ResultListener listener) {
        // The app-level token from uSDKApi is used here, not the one stored after login.
        String  accessToken = uSDKApi.getAppAccessToken();

        accessToken = "Bearer "+accessToken;
        // The service receives only the request object and the bearer string; provider key 34
        // matches the registration call.
        Call<textcode> call = OpenApiRetrofitProvider.getInstance(context,34).create(UserApiService.class)
                .gettextcode(Request,accessToken);
        call.enqueue(new Callback<textcode>() {
            @Override
            public void onResponse(Call<textcode> call, Response<textcode> response) {
                Response<textcode> response1  = response;
                ResponseBody errorBody = response.errorBody();
                // Retrofit sets an error body only on unsuccessful responses. In that branch the
                // listener gets error(...) directly and handleRespError is skipped.
                if(errorBody!=null){
                    try {
                        Gson gson1 = new Gson();
                        // string() consumes the response stream, so the body is read and parsed in
                        // a single step.
                        BaseError error = gson1.fromJson(response1.errorBody().string(), BaseError.class);
                        listener.error(error);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        // An IO failure or malformed JSON in the error body is reported through
                        // the generic error path instead.
                        handleError(this, recycler, call, e, listener);
                    }
                }
                else if (!handleRespError(this, recycler, call, response, listener)) {
                    // The textcode body is passed to the listener unchanged.
                    listener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<textcode> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }

}
