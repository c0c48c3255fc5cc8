/*
 * Declares Retrofit calls that send files as multipart forms, delete media, request a presigned
 * upload URL and move raw bytes to or from an absolute address. The multipart methods combine a
 * file part that the caller has already built with extra form parts and query parameters.
 * uploadAvatar posts to the same upload path with a plain converted body instead.
 */
package com.sollador.cloud.contract.media;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.SolladorAppStudentQuestionRequest;
import com.sollador.cloud.requestmodel.SolladorAvatarUploadRequest;
import com.sollador.cloud.requestmodel.UploadMediaFileUrlRequest;
import com.sollador.cloud.responsemodel.SolladorAppStudentQuestionResponse;
import com.sollador.cloud.responsemodel.SolladorCloudMedia;
import com.sollador.cloud.responsemodel.SolladorCloudMediaResponse;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service for media upload, delete and raw transfer. The OkHttp types MultipartBody.Part, RequestBody and ResponseBody
 * are used here for parts and raw bodies.
 */
public interface MediaUploadManger {

    /**
     * The file is a ready-made MultipartBody.Part, so its field name and filename come from how
     * the caller builds it, not from this annotation.
     */
    @Multipart
    @POST("content-media-upload")
    Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> uploadMediaFiles(@Part MultipartBody.Part file, @Query("type") String type);

    /**
     * activity_id, name and description become extra form parts written through the converter,
     * while type, operation_type and target stay in the query string.
     */
    @Multipart
    @POST("content-media-upload")
    Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> uploadMediaFilesTask(@Part MultipartBody.Part file, @Query("type") String type, @Query("operation_type") String operation_type, @Query("target") String target, @Part("activity_id") int activity_id, @Part("name") String name, @Part("description") String description);

    @Multipart
    @POST("content-media-upload")
    Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> uploadProfilePicture(@Part MultipartBody.Part file, @Query("type") String type, @Query("operation_type") String operation_type, @Query("target") String target,@Query("class_id") String class_id, @Query("org_id") String org_id);

    /**
     * Deletion is a POST that carries only query parameters and no body.
     */
    @POST("contentMediaDelete")
    Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> deleteProfilePicture( @Query("type") String type , @Query("mediaId") String mediaId, @Query("target") String target, @Query("org_id") String org_id);

    /**
     * Returns a single SolladorCloudMediaResponse rather than a list, unlike the other media
     * calls.
     */
    @POST("CreatePresignedUrl")
    Call<SolladorCloudBaseResponse<SolladorCloudMediaResponse>> uploadMediaFileExtension(@Query("type") String type , @Query("target") String target, @Body UploadMediaFileUrlRequest uploadMediaFileUrlRequest);

    @Multipart
    @POST("content-media")
    Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> uploadMediaFilesQuiz(@Part MultipartBody.Part file,  @Part("contentId") int contentId,@Query("type") String type, @Query("target") String target);

    @POST("content-media-upload")
    Call<SolladorCloudBaseResponse<List<SolladorCloudMedia>>> uploadAvatar(@Query("type") String type, @Body SolladorAvatarUploadRequest solladorAvatarUploadRequest);

    @POST("student-question-post")
    Call<SolladorCloudBaseResponse<List<SolladorAppStudentQuestionResponse>>> postId(@Body SolladorAppStudentQuestionRequest solladorAppStudentQuestionRequest);

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    @PUT
    Call<ResponseBody> uploadMediaFileUrl(@Url String fileUrl, @Body RequestBody body);
}
