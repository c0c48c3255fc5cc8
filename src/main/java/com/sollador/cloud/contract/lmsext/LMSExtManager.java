/*
 * Declares Retrofit endpoints for the signed-in user's details, organisation data, assigned
 * classes and payment history, plus a pair of payment calls. Both payment calls use the web-pay
 * path: a POST that returns payment id responses and a PUT addressed by id that carries a
 * verification model.
 */
package com.sollador.cloud.contract.lmsext;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.SolladorPaymentVerification;
import com.sollador.cloud.requestmodel.SolladorRazorPaymentReq;
import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;
import com.sollador.cloud.responsemodel.lmsuser.LMSAppUserDetailsResponse;
import com.sollador.cloud.responsemodel.lmsuser.LmsOrgDataResponse;
import com.sollador.cloud.responsemodel.lmsuser.UserPaymentHistoryResponse;
import com.sollador.cloud.responsemodel.payments.SolladorRazorPayRes;
import com.sollador.cloud.responsemodel.payments.SolladorRazorPaymentIdRes;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LMSExtManager {

    /**
     * Takes no parameters, so nothing in this call selects which user is returned.
     */
    @GET("user")
    Call<SolladorCloudBaseResponse<List<LMSAppUserDetailsResponse>>> userDetails();

    @GET("GetOrgDetails")
    Call<SolladorCloudBaseResponse<List<LmsOrgDataResponse>>> getGetOrgDetails(@Query("org_id") String id);


    @GET("getAssignedClassList")
    Call<SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>>> getAssignedClassList(@Query("studentId") String studentId, @Query("division") String division);

    /**
     * page is a String here, so unlike the int page parameters elsewhere it is dropped entirely
     * when null.
     */
    @GET("user-payment-history")
    Call<SolladorCloudBaseResponse<List<UserPaymentHistoryResponse>>> getPaymentHistory(@Query("page") String page,@Query("org_id") String orgId,@Query("content_app_id") String content_app_id,@Query("user_id") String user_id);

    @POST("web-pay")
    Call<SolladorCloudBaseResponse<List<SolladorRazorPaymentIdRes>>> generateRazorPayOrderId(@Body SolladorRazorPaymentReq solladorRazorPaymentReq);

    /**
     * Retrofit URL-encodes id into the {id} segment, and the converter serializes the verification
     * model as the body.
     */
    @PUT("web-pay/{id}")
    Call<SolladorCloudBaseResponse<List<SolladorRazorPayRes>>> paymentVerification(@Path("id") String id, @Body SolladorPaymentVerification solladorRazorPaymentReq);

}
