/*
 * Declares an asynchronous upload of an image file for a device, returning the Retrofit Call.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.djlink;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespUpload;
import com.galdarix.uhomex.openapi.ICallRecycler;

import java.io.File;

import retrofit2.Call;

/**
 * 图片上传提交接口
 */

public interface djImgUploadApi {
    /** 上传图片 */
    Call<DjRespUpload> uploadImage(ICallRecycler recycler, String deviceId, File imgFile, ResultListener listener);

    /**
     * Gets the invoice URL taken from the reply's retData; a reply without retData is routed to
     * handleError instead.
     */
    interface ResultListener extends BaseApi.ResultListener {
        /** 上传成功回调 */
        void onSuccess(String ImageUrl);
    }
}
