/*
 * Fetches an image code for the given access value through the user API service and reports one of
 * three outcomes to the listener. A response with an error body is parsed as JSON, and its "error"
 * and "error_description" fields go to listener.error. If that body cannot be read or lacks those
 * fields, listener.delay is called instead. A response without an error body passes its body to
 * onSuccess, and a transport failure goes to handleError; the call is registered with the recycler
 * and returned.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uAppImageCodeApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.imagecode;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.UserApiService;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uAppImageCodeApiImpl extends BaseUHomeApi implements uAppImageCodeApi {
    @Override
    public Call<?> getImageCode(Context context, String access, final ICallRecycler recycler, final uAppImageCodeApi.ResultListener listener) {
        Call<imagecode> imageCodeCall = OpenApiRetrofitProvider.getInstance(context, 34).create(UserApiService.class)
                .getImageCode(access);


        imageCodeCall.enqueue(new Callback<imagecode>() {
            @Override
            public void onResponse(Call<imagecode> call, Response<imagecode> response) {
                // Retrofit fills errorBody only for responses whose status is not 2xx, so a null
                // value here means the HTTP status was successful.
                ResponseBody body = response.errorBody();
                if (null != body) {
                    try {
                        // The error body is a one-shot stream read once by string(); for example
                        // {"error":"e1","error_description":"d1"} leads to listener.error("e1",
                        // "d1"). getString throws JSONException when either key is absent.
                        JSONObject errorJson = new JSONObject(response.errorBody().string());
                        String uhomeErrorCode = errorJson.getString("error");
                        String msg = errorJson.getString("error_description");
                        listener.error(uhomeErrorCode, msg);
                    } catch (IOException e) {
                        // A failure while reading the error body is reported as delay() rather
                        // than as an error code, the same as a body without the expected fields.
                        listener.delay();
                        e.printStackTrace();
                    }catch (JSONException e) {
                        // Error JSON without the expected fields is logged, and the listener gets
                        // delay() instead of an error code.
                        listener.delay();
                        e.printStackTrace();
                    }
                } else {
                    listener.onSuccess(response.body());
                }

            }



            @Override
            public void onFailure(Call<imagecode> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        recycler.recyclerCall(imageCodeCall);

        return imageCodeCall;
    }
}
