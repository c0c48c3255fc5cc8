/*
 * Declares the LMS sign-up POST, which returns the new registration in the envelope's data. It
 * also declares a paged GET of student resources for an organisation and status. page is a String,
 * so a null page is left out of the query.
 */
package com.sollador.cloud.contract.user;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.SolladorChallengeApp.StudentRegistartionReq;
import com.sollador.cloud.responsemodel.SolladorChallengeApp.UserRegistrationResponse;
import com.sollador.cloud.responsemodel.SolladorStudentAppUrls;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Retrofit service for LMS student sign-up and the organisation's student app resources. */
public interface LMSCloudManager {

    @POST("user-registration")
    Call<SolladorCloudBaseResponse<List<UserRegistrationResponse>>> postStudentRegistration(@Body StudentRegistartionReq student_registration_req);

    @GET("student-resources")
    Call<SolladorCloudBaseResponse<List<SolladorStudentAppUrls>>> getStudentResources(@Query("status") String status, @Query("org_id") String orgId, @Query("page") String page);
}
