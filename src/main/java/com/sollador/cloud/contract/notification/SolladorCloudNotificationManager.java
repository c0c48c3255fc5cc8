/*
 * Declares one unpaged GET of a user's notifications by user id, returned as a list in the
 * envelope's data. A null user id is left out of the query.
 */
package com.sollador.cloud.contract.notification;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.SolladorAppStudentNotificationResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Retrofit service for a student's notifications. */
public interface SolladorCloudNotificationManager {

    @GET("GetNotification")
    Call<SolladorCloudBaseResponse<List<SolladorAppStudentNotificationResponse>>> getStudentNotifications(@Query("user_id") String user_id);

}
