/*
 * Uploads a raw request body with PUT to a full URL supplied on each call, and returns the
 * unparsed response body.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface UASUploadFileService {
    @PUT("")
    @Headers("Authorization:Basic <BASIC_AUTH_CREDENTIALS>")
    Call<ResponseBody> uploadFile(@Url String url, @Body RequestBody file);

}
