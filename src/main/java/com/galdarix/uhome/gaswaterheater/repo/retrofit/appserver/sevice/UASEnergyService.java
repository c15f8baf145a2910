/*
 * Declares the Retrofit calls for a device's energy data: the recent usage curve, the monthly
 * history list and yearly savings. Each call returns an unexecuted Call of its response envelope.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespEnergy7Days;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespEnergyHistory;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespEnergySaving;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UASEnergyService {


    @GET("device/{deviceId}/curve/latest7days")
    Call<UASRespEnergy7Days> getEnergy7Days(@Path("deviceId") String deviceId, @Query("userId") String userId);

    @GET("device/{deviceId}/curve/latest")
    Call<UASRespEnergyHistory> getEnergyHistory(@Path("deviceId") String deviceId, @Query("userId") String userId);

    /**
     * The year is sent as a query string ahead of userId, because Retrofit appends query
     * parameters in their declaration order.
     */
    @GET("device/{deviceId}/history/saving")
    Call<UASRespEnergySaving> getEnergySaving(@Path("deviceId") String deviceId, @Query("year") String year, @Query("userId") String userId);
}
