/*
 * Asks the server whether a newer version of the given app exists and reports it to the listener
 * as an AppModel. checkAppUpdate builds an OpenApiCommService from the provider, queues the
 * request asynchronously and hands the call to the recycler before returning it. When a response
 * arrives, handleRespError from BaseUHomeApi is checked first. Only when it reports nothing
 * handled is the body copied into an AppModel. Transport failures go to handleError with the same
 * recycler and listener.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uAppUpdateApi;
import com.galdarix.uhomex.openapi.model.AppModel;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespAppUpdate;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiCommService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 版本检测
 */
public class uAppUpdateApiImpl extends BaseUHomeApi implements uAppUpdateApi {

    @Override
    public Call<uRespAppUpdate> checkAppUpdate(Context context, ICallRecycler callRecycler, String appId, String version, uAppUpdateApi.ResultListener listener) {

        // Same provider arguments (context and 1) as every other implementation in this package.
        retrofit2.Retrofit provider = OpenApiRetrofitProvider.getInstance(context, 1);
        OpenApiCommService service = provider.create(OpenApiCommService.class);

        Call<uRespAppUpdate> apiCall = service.checkAppUpdate(appId, version);
        final ICallRecycler recycler = callRecycler;
        final uAppUpdateApi.ResultListener apiListener = listener;

        // enqueue returns at once, so checkAppUpdate returns before either callback runs, and the
        // listener is always reached from a callback.
        apiCall.enqueue(new Callback<uRespAppUpdate>() {
            @Override
            public void onResponse(Call<uRespAppUpdate> call, Response<uRespAppUpdate> response) {
                // A true result means handleRespError has already dealt with the response, so
                // success must not also be reported. The callback itself is passed along with the
                // call and recycler.
                if (handleRespError(this, recycler, call, response, apiListener)) {
                    //错误已经处理，不处理
                    return;
                }

                uRespAppUpdate newAppInfo = response.body();
                // The model is built even when the body is null, so the listener then receives an
                // empty AppModel rather than null.
                AppModel appModel = new AppModel();
                if (newAppInfo != null) {
                    // The response's resource id is what gets stored as the app URL.
                    appModel.setAppUrl(newAppInfo.getResId());
                    appModel.setVersion(newAppInfo.getVersion());
                    appModel.setVersionName(newAppInfo.getVersionName());
                    appModel.setDescription(newAppInfo.getDescription());
                    appModel.setForce(newAppInfo.isForce());
                    appModel.setStatus(newAppInfo.getStatus());
                }
                apiListener.onSuccess(appModel);
            }

            @Override
            public void onFailure(Call<uRespAppUpdate> call, Throwable t) {
                handleError(this, recycler, call, t, apiListener);
            }
        });
        // The call is registered after it has been queued, so it may already be in flight when the
        // recycler sees it.
        callRecycler.recyclerCall(apiCall);
        return apiCall;
    }
}
