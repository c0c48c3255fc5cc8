/*
 * Reads the student-progress endpoint for one content app, language and mode. The same path also
 * serves notes through the subtopic service, where the response type decides the model.
 */
package com.sollador.cloud.contract.studentProficiency;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.SolladorAppStudentProficiencyResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Retrofit service for a student's overall progress (proficiency) in a content app. */
public interface SolladorCloudStudentProficiencyManager {

    @GET("student-progress")
    Call<SolladorCloudBaseResponse<List<SolladorAppStudentProficiencyResponse>>> getStudentProgress(@Query("content_app_id") String contentAppId, @Query("langcode") String langCode, @Query("mode") String mode);

}
