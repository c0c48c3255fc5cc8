/*
 * Groups calls on two endpoints. The explore-yourself GETs read subtopic lists: getSubTopics with
 * full filtering and paging, getSubTopicsSkip with only type and source. The student-progress
 * calls share one request model. POST creates a progress entry such as a summary or favourite, PUT
 * changes the entry named in the path, and GET reads notes back filtered by type and note.
 */
package com.sollador.cloud.contract.subtopic;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.SolladorAppSummaryRequest;
import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.sollador.cloud.responsemodel.SolladorAppSummaryResponse;
import com.sollador.cloud.responsemodel.SolladorStudentNotes;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Retrofit service for subtopics and the student's notes, summaries and favourites on them. */
public interface SolladorCloudSubTopicManager {

    @GET("explore-yourself")
    Call<SolladorCloudBaseResponse<List<SolladorAppSubTopicResponse>>> getSubTopics(@Query("source") String collection, @Query("destination") String collection2, @Query("type") String categorize, @Query("app_id") String appId, @Query("mode") String mode, @Query("parent_id") String parent_id, @Query("page") int page, @Query("enterprise") String enterprise);

    @GET("explore-yourself")
    Call<SolladorCloudBaseResponse<List<SolladorAppSubTopicResponse>>> getSubTopicsSkip(@Query("type") String categorize, @Query("source") String collection);

    @POST("student-progress")
    Call<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> submitSummary(@Body SolladorAppSummaryRequest solladorAppSummaryRequest);

    /**
     * This sends the whole summary body, but only fields set to non-null reach the JSON, so fields
     * left unset are not sent.
     */
    @PUT("student-progress/{id}")
    Call<SolladorCloudBaseResponse<List<SolladorAppSummaryResponse>>> unFavouriteTopic(@Path("id") String contentId, @Body SolladorAppSummaryRequest solladorAppSummaryRequest);

    @GET("student-progress")
    Call<SolladorCloudBaseResponse<List<SolladorStudentNotes>>> getStudentNotes(@Query("content_app_id") String contentAppId, @Query("langcode") String langCode, @Query("type") String type, @Query("note") String note, @Query("mode") String mode);

}
