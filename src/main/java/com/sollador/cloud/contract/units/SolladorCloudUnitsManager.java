/*
 * Reads one page of units under a parent from the explore-yourself endpoint. Only this call adds
 * c_level to the query. page is an int, so it is always sent even when the other filters are null.
 */
package com.sollador.cloud.contract.units;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.BaashaUnitResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Retrofit service for the unit list of the explore-yourself content tree. */
public interface SolladorCloudUnitsManager {

    @GET("explore-yourself")
    Call<SolladorCloudBaseResponse<List<BaashaUnitResponse>>> getUnits(@Query("source") String collection, @Query("destination") String collection2, @Query("type") String categorize, @Query("app_id") String appId, @Query("mode") String mode, @Query("parent_id") String parent_id, @Query("c_level") String c_level, @Query("page") int page, @Query("enterprise") String enterprise);

}
