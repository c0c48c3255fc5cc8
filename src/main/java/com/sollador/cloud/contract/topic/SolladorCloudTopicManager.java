/*
 * Reads one page of topics from the explore-yourself endpoint for an app and mode. Topics take no
 * parent id, unlike the subtopic, unit and entity reads of the same endpoint.
 */
package com.sollador.cloud.contract.topic;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.SolladorTopicResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Retrofit service for the topic list of the explore-yourself content tree. */
public interface SolladorCloudTopicManager {

    @GET("explore-yourself")
    Call<SolladorCloudBaseResponse<List<SolladorTopicResponse>>> getTopics(@Query("source") String collection, @Query("destination") String collection2, @Query("mode") String mode, @Query("app_id") String appId, @Query("type") String categorize, @Query("page") int page, @Query("enterprise") String enterprise);

}
