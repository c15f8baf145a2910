/*
 * Uploads a local image file to a given URL as an asynchronous Retrofit call and reports the
 * outcome to a listener. The request is enqueued at once, registered with the recycler and
 * returned so the caller can cancel it.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseAppServerApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uInvoiceUploadApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice.UASUploadFileService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts the invoice picture to the upload URL the app server gave (uInvoiceUrlGetApi).
 */
public class uInvoiceUploadApiImpl extends BaseAppServerApi implements uInvoiceUploadApi {

    /**
     * @param url the upload target from uInvoiceUrlGetApi (the interface names it deviceId)
     */
    @Override
    public Call<?> uploadInvoice(ICallRecycler recycler, String url, File file, final uInvoiceUploadApi.ResultListener listener) {
        // The body is always labelled image/jpeg, whatever the file holds.
        Call<ResponseBody> call = RetrofitProvider.getInstance(MyApp.getInstance(), 18)
                .create(UASUploadFileService.class)
                .uploadFile(url, RequestBody.create(MediaType.parse("image/jpeg"), file));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // onSuccess is reached only when handleRespError returns false, and it then
                // carries response.isSuccessful(), so a passed-through non-2xx reply arrives as
                // false.
                if (!handleRespError(this, recycler, call, response, listener)) {
                    listener.onSuccess(response.isSuccessful());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures go to handleError together with the callback itself and the
                // call.
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
