/*
 * Uploads an image file for a device through DjLinkDeviceService.uploadImage and passes the device
 * invoice URL from the reply to a listener. The device id and the file are each wrapped in an
 * OkHttp RequestBody before the service call is built. The reply is read as DjRespUpload, whose
 * retData holds a DjImg; a missing body or retData and any transport failure go to the inherited
 * handleError. The Call is enqueued, registered with the recycler and returned.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.djlink.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseDjLinkApi;
import com.galdarix.uhome.gaswaterheater.repo.api.djlink.djImgUploadApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.DjImg;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespUpload;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.service.DjLinkDeviceService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 图片上传提交接口
 */
public class djImgUploadApiImpl extends BaseDjLinkApi implements djImgUploadApi {
    @Override
    public Call<DjRespUpload> uploadImage(ICallRecycler recycler, String deviceId,File imgFile, djImgUploadApi.ResultListener listener) {

        // The device id is sent as a body of its own, beside the file body.
        RequestBody requestDeviceIdBody = RequestBody.create( MediaType.parse(""), deviceId);

        // The file body reads from disk only when the request is written, so the file must still
        // exist after this method returns, until the upload ends.
        RequestBody requestImgBody = RequestBody.create( MediaType.parse("image/jpeg"), imgFile);

        final Call<DjRespUpload> call = RetrofitProvider.getInstance(MyApp.getInstance(), 33)
                .create(DjLinkDeviceService.class)
                .uploadImage(requestDeviceIdBody, requestImgBody);

        call.enqueue(new Callback<DjRespUpload>() {
            @Override
            public void onResponse(Call<DjRespUpload> call, Response<DjRespUpload> response) {
                // A missing body or retData is reported as an error. Only the invoice URL is passed
                // to the listener.
                DjRespUpload body = response.body();
                // Checking body for null first means a 204 or error reply cannot throw while
                // retData is read.
                DjImg img = body == null ? null : body.getRetData();
                if (img == null) {
                    handleError(this, recycler, call,
                            new IllegalStateException("Upload response has no retData, HTTP " + response.code()),
                            listener);
                    return;
                }
                listener.onSuccess(img.getDeviceInvoiceUrl());

            }

            @Override
            public void onFailure(Call<DjRespUpload> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
