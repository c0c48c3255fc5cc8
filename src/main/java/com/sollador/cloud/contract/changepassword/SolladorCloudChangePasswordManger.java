/*
 * Declares one POST that sends the current and new password as JSON. The raw envelope reply leaves
 * data untyped, so the outcome is read from info.
 */
package com.sollador.cloud.contract.changepassword;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.SolladorAppChangePasswordRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Retrofit service for changing the signed-in user's password. */
public interface SolladorCloudChangePasswordManger {

    @POST("change-password")
    Call<SolladorCloudBaseResponse> changePassword(@Body SolladorAppChangePasswordRequest solladorAppChangePasswordRequest);
}
