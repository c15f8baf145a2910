/*
 * Declares the Retrofit calls to fetch, upload and delete a device's invoice record, each selected
 * by the deviceId path segment.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqInvoice;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespInvoice;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespSimple;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UASInvoiceService {

    @GET("device/{deviceId}/invoice/get")
    Call<UASRespInvoice> getInvoice(@Path("deviceId") String deviceId);

    /**
     * Posts the invoice request body and receives the same invoice envelope type as getInvoice.
     */
    @POST("device/{deviceId}/invoice/upload")
    Call<UASRespInvoice> getInvoiceUrl(@Path("deviceId") String deviceId, @Body UASReqInvoice reqInvoice);

    /**
     * Returns the untyped envelope, so any data in the reply is read as a plain Object.
     */
    @DELETE("device/{deviceId}/invoice/delete")
    Call<UASRespSimple> removeInvoice(@Path("deviceId") String deviceId);
}
