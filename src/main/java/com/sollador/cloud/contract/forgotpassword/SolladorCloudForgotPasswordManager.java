/*
 * Declares two Retrofit POST endpoints for account recovery, one for a forgotten password and one
 * for a forgotten username. Each sends its request model as the call body, and both parse the
 * reply into a list of the same response model.
 */
package com.sollador.cloud.contract.forgotpassword;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.SolladorAppForgotPasswordRequest;
import com.sollador.cloud.requestmodel.SolladorAppForgotUserRequest;
import com.sollador.cloud.responsemodel.SolladorAppForgotPasswordResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SolladorCloudForgotPasswordManager {

    @POST("forgot-password")
    Call<SolladorCloudBaseResponse<List<SolladorAppForgotPasswordResponse>>> forgotPassword(@Body SolladorAppForgotPasswordRequest solladorAppForgotPasswordRequest);

    @POST("forgot-username")
    Call<SolladorCloudBaseResponse<List<SolladorAppForgotPasswordResponse>>> forgotUsername(@Body SolladorAppForgotUserRequest solladorAppForgotUserRequest);

}
