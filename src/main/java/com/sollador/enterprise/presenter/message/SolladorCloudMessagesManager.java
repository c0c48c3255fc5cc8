/*
 * Retrofit generates the implementation; each method returns an unstarted Call that the caller
 * must enqueue or execute.
 */
package com.sollador.enterprise.presenter.message;

import com.sollador.cloud.SolladorCloudBaseResponse;

import app.model.data.ContentItem;
import app.model.data.ReceiptRecord;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Retrofit service for the chat messages between the student and one teacher. */
public interface SolladorCloudMessagesManager {

    /**
     * Messages are paged: page selects which batch of the conversation with the given receipt user
     * comes back.
     */
    @GET("messages")
    Call<SolladorCloudBaseResponse<List<ContentItem>>> getChatMessages(@Query("receipt_user_id") String teacherId, @Query("page") int page);

    @POST("messages")
    Call<SolladorCloudBaseResponse> postMessage(@Body ReceiptRecord receiptRecord);

}
