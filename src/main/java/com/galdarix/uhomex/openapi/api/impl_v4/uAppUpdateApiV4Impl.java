/*
 * Checks for an app update through the v4 operate service and converts the reply into an AppModel.
 * When handleRespError returns false, the URL, version code and name, description, force flag and
 * status are copied one field at a time. A null body still yields an empty AppModel, so onSuccess
 * is called for each response that passes handleRespError. Transport failures go to handleError,
 * and the call is registered with the recycler and returned.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uAppUpdateApi;
import com.galdarix.uhomex.openapi.model.AppModel;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp.uRespAppUpdateV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.OpenApiV4OperateService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc: APP版本更新
 */
public class uAppUpdateApiV4Impl extends BaseUHomeApi implements uAppUpdateApi {

    @Override
    public Call<?> checkAppUpdate(Context context, final ICallRecycler recycler, String appId, String sequenceId,
                                  final uAppUpdateApi.ResultListener listener) {
        Call<uRespAppUpdateV4> appUpdateCall = OpenApiRetrofitProvider.getInstance(context, 33).create(OpenApiV4OperateService.class)
                .checkAppUpdate();

        appUpdateCall.enqueue(new Callback<uRespAppUpdateV4>() {
            @Override
            public void onResponse(Call<uRespAppUpdateV4> call, Response<uRespAppUpdateV4> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    uRespAppUpdateV4 appUpdateV4 = response.body();

                    // The model is created before the null check, so the listener receives a
                    // non-null AppModel even when the body is empty; its fields then keep the
                    // defaults that AppModel gives them.
                    AppModel appModel = new AppModel();
                    if (appUpdateV4 != null) {
                        appModel.setAppUrl(appUpdateV4.getAppUrl());
                        // getVersionCode feeds setVersion while getVersionName feeds
                        // setVersionName, so the model's version holds the code rather than the
                        // display name.
                        appModel.setVersion(appUpdateV4.getVersionCode());
                        appModel.setVersionName(appUpdateV4.getVersionName());
                        appModel.setDescription(appUpdateV4.getDescription());
                        appModel.setForce(appUpdateV4.isForce());
                        appModel.setStatus(appUpdateV4.getStatus());
                    }
                    listener.onSuccess(appModel);
                }
            }

            @Override
            public void onFailure(Call<uRespAppUpdateV4> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        recycler.recyclerCall(appUpdateCall);

        return appUpdateCall;
    }

}
