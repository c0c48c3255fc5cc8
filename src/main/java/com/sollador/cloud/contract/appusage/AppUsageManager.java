/*
 * Declares the Retrofit endpoints for recording time spent on subjects and content media. Each
 * method returns an unexecuted Call that serializes a BaaashaaMediaDurReq body and decodes a
 * SolladorCloudMedia list inside the shared envelope.
 */
package com.sollador.cloud.contract.appusage;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.appusage.BaaashaaMediaDurReq;
import com.sollador.cloud.responsemodel.SolladorCloudMedia;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AppUsageManager {

    @POST("subject-time-spend")
    Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> subjectDuration(@Body BaaashaaMediaDurReq baaashaaMediaDurReq);

    @POST("content-media-duration")
    Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> contentMediaDurationCreate(@Body BaaashaaMediaDurReq baaashaaMediaDurReq);

    /**
     * The id string is URL-encoded into the path, so the same request class serves both the POST
     * that creates a record and this PUT that updates one.
     */
    @PUT("content-media-duration/{id}")
    Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> contentMediaDurUpdate(@Path("id") String content_id, @Body BaaashaaMediaDurReq baaashaaMediaDurReq);

}
