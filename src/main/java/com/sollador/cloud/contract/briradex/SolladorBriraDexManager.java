/*
 * Tracks recorded-video viewing in two calls. A POST opens a record with the start time, and a PUT
 * closes the record named in the path with the end time. A paged GET reads a subject's content in
 * one language.
 */
package com.sollador.cloud.contract.briradex;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.recordedclasses.ContentRecordEndTime;
import com.sollador.cloud.requestmodel.recordedclasses.ContentRecordStartTime;
import com.sollador.cloud.responsemodel.briradex.RecordVideoStartResp;
import com.sollador.cloud.responsemodel.briradex.StudentSubjectWiseContent;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Retrofit service for recorded-class content and the start/end tracking of recorded video viewing. */
public interface SolladorBriraDexManager {

    @POST("content-record-start")
    Call<SolladorCloudBaseResponse<List<RecordVideoStartResp>>> startTimeRequest(@Body ContentRecordStartTime contentRecordStartTime);

    /**
     * page is a String here, so a null page is left out of the query rather than sent.
     */
    @GET("get-subject-wise-content")
    Call<SolladorCloudBaseResponse<List<StudentSubjectWiseContent>>> getSubjectWiseContent(@Query("subject_id") String subjectId, @Query("langcode") String langCode, @Query("page") String page);

    /**
     * Returns the raw envelope; only the status and message in info are typed.
     */
    @PUT("content-record-end/{id}")
    Call<SolladorCloudBaseResponse> endTimeRequest(@Path("id") String recordId, @Body ContentRecordEndTime contentRecordEndTime);

}
