/*
 * Declares one GET that takes no arguments and returns the subscription details as a list in the
 * envelope's data.
 */
package com.sollador.cloud.contract.subscription;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.subscription.SolladorSubscriptionDetailsNew;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/** Retrofit service for the signed-in student's subscription details. */
public interface SolladorAppSubscriptionManager {

    @GET("subscription-details")
    Call<SolladorCloudBaseResponse<List<SolladorSubscriptionDetailsNew>>> getSubcriptnDetailsNew();
}
