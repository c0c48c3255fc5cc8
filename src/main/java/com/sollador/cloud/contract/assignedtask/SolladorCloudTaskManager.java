/*
 * Declares a paged GET of student activities, filtered by status, course, student and activity
 * type. It also declares a PUT that submits work for one student activity, named by the id in the
 * path. Retrofit leaves null query strings out of the URL, but page is an int and is always sent.
 */
package com.sollador.cloud.contract.assignedtask;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.assignedtask.SolladorAppAssignedTaskRequest;
import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;
import com.sollador.cloud.responsemodel.assignedtask.UpdateAssignedWorkResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Retrofit service for a student's assigned activities (homework and assignments) and their submission. */
public interface SolladorCloudTaskManager {

    @GET("student-activity")
    Call<SolladorCloudBaseResponse<List<AssignedTaskResponse>>> getAssignedActivities(@Query("status") String status, @Query("course_id") String courseId, @Query("student_id") String studentId, @Query("activity_type") String activityType, @Query("page") int page);

    @PUT("student-activity/{id}")
    Call<SolladorCloudBaseResponse<List<UpdateAssignedWorkResponse>>> updateAssignedWork(@Path("id") String studentActivityId, @Body SolladorAppAssignedTaskRequest solladorAppAssignedTaskRequest);

}
