/*
 * Reads one page of entities from the explore-yourself endpoint, which topics, subtopics and units
 * also use. The query values select the level of the tree. The declared response type decides
 * which model Gson fills from data.
 */
package com.sollador.cloud.contract.entity;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Retrofit service for the entities (leaf content items) of the explore-yourself content tree. */
public interface SolladorCloudEntityManager {

    @GET("explore-yourself")
    Call<SolladorCloudBaseResponse<List<SolladorEntityResponce>>> getEntityResp(@Query("source") String collection, @Query("destination") String collection2, @Query("type") String categorize, @Query("app_id") String appId, @Query("enterprise") String enterprise, @Query("parent_id") String parent_id, @Query("mode") String mode, @Query("page") int page);

}
