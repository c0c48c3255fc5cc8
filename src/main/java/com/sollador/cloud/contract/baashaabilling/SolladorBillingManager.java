/*
 * Declares one POST that reports an active user. The reply uses the raw envelope type, so its data
 * is not read into a model.
 */
package com.sollador.cloud.contract.baashaabilling;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.baashaabilling.SolladorActiveUserReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Retrofit service that reports a student as an active user for billing. */
public interface SolladorBillingManager {

    @POST("active-user")
    Call<SolladorCloudBaseResponse> postActiveUser(@Body SolladorActiveUserReq solladorActiveUserReq);
}
