/*
 * Declares one POST that sends the device registration body as JSON. The reply is the usual
 * envelope, whose data is a list of registration results; callers create the service from a
 * Retrofit built by SolladorCloudClient.
 */
package com.sollador.cloud.contract.app;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.SolladorAppRegistrationRequest;
import com.sollador.cloud.responsemodel.SolladorAppRegistrationResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Retrofit service that registers this app install (device) with the backend. */
public interface SolladorCloudApplicationManger {

    @POST("app-registration")
    Call<SolladorCloudBaseResponse<ArrayList<SolladorAppRegistrationResponse>>> registerApp(@Body SolladorAppRegistrationRequest solladorAppRegistrationRequest);
}
