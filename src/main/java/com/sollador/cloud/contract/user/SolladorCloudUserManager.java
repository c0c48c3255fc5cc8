/*
 * Collects the user and session calls of the main host. The three logins post the same request
 * model to different paths, and unlike every other call here they read SolladorLoginResponse
 * directly rather than the envelope. The pre-login device check and the force logout share one
 * body of content app id and user name. The rest are GETs for plans, classes, features, app
 * version, student details and feedback, plus POSTs for feedback and active status.
 */
package com.sollador.cloud.contract.user;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.SolladorAppFeedbackRequest;
import com.sollador.cloud.requestmodel.UserActiveStatusRequest;
import com.sollador.cloud.requestmodel.user.SolladorAppUserLogOutRequest;
import com.sollador.cloud.requestmodel.user.SolladorAppUserLoginRequest;
import com.sollador.cloud.requestmodel.user.SolladorForceLogoutReq;
import com.sollador.cloud.responsemodel.SolladorAppFeedbackResponce;
import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;
import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sollador.cloud.responsemodel.SolladorFeedbackRes;
import com.sollador.cloud.responsemodel.UserActiveStatusResponse;
import com.sollador.cloud.responsemodel.challengeapp.PackagePlansResponse;
import com.sollador.cloud.responsemodel.feature.FeatureStateResponse;
import com.sollador.cloud.responsemodel.forcelogout.SolladorForceLogoutRes;
import com.sollador.cloud.responsemodel.planlist.CourseSubjectResponse;
import com.lanmenex.model.SolladorAppVersion;
import com.lanmenex.model.SolladorLoginResponse;
import com.lanmenex.model.SolladorStudentDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Retrofit service for the user's login session, classes, features, feedback and student details. */
public interface SolladorCloudUserManager {

    /**
     * The reply is the login model itself, not SolladorCloudBaseResponse, so no info block is read
     * through the envelope here.
     */
    @POST("user-login")
    Call<SolladorLoginResponse> doLogin(@Body SolladorAppUserLoginRequest solladorAppUserLoginRequest);

    @POST("org-login")
    Call<SolladorLoginResponse> doOrgLogin(@Body SolladorAppUserLoginRequest solladorAppUserLoginRequest);

    @POST("class-login")
    Call<SolladorLoginResponse> doClassLogin(@Body SolladorAppUserLoginRequest solladorAppUserLoginRequest);

    /**
     * logout and forceLogout reply with the raw envelope, so their data stays untyped and only
     * info is read in typed form.
     */
    @POST("logout")
    Call<SolladorCloudBaseResponse> logout(@Body SolladorAppUserLogOutRequest solladorAppUserLogOutRequest);

    /**
     * The reply is typed as a list of SolladorForceLogoutRes. forceLogout takes the same body but
     * returns the raw envelope.
     */
    @POST("device-check")
    Call<SolladorCloudBaseResponse<List<SolladorForceLogoutRes>>> preLoginCheck(@Body SolladorForceLogoutReq solladorForceLogoutReq);

    @POST("force-logout")
    Call<SolladorCloudBaseResponse> forceLogout(@Body SolladorForceLogoutReq solladorForceLogoutReq);

    @GET("app-subscription-plans")
    Call<SolladorCloudBaseResponse<List<PackagePlansResponse>>> getPackagesPlan(@Query("student_id") String studentId, @Query("package_id") String packageId, @Query("org_id") String orgId, @Query("status") String status);

    @GET("class-names")
    Call<SolladorCloudBaseResponse<List<SolladorAppGetClassName>>> getClassNames(@Query("org_id") String orgId, @Query("status") String status);

    /**
     * Unlike the other student queries, this one names its parameter studentId in camel case.
     */
    @GET("getAssignedClassList")
    Call<SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>>> getAssignedClassList(@Query("studentId") String studentId);

    /**
     * Features are looked up by org token rather than by org id.
     */
    @GET("features")
    Call<SolladorCloudBaseResponse<List<FeatureStateResponse>>> getFeatures(@Query("org_token") String orgToken, @Query("status") String status);

    /**
     * version_code is sent as text.
     */
    @GET("app-version")
    Call<SolladorCloudBaseResponse<List<SolladorAppVersion>>> getAppVersion(@Query("content_app_id") String contentAppId, @Query("version_code") String versionCode);

    /**
     * Both student-details calls hit the same path. The Wafyx variant only adds the wafyx
     * parameter, and Retrofit leaves any null value out of the query.
     */
    @GET("student")
    Call<SolladorCloudBaseResponse<List<SolladorStudentDetails>>> getStudentDetailsMultipleCourse(@Query("fetch_type") String fetchType, @Query("multi_course") String multiCourse, @Query("org_id") String orgId);

    @GET("student")
    Call<SolladorCloudBaseResponse<List<SolladorStudentDetails>>> getStudentDetailsWafyx(@Query("fetch_type") String fetchType, @Query("multi_course") String multiCourse, @Query("wafyx") String wafyx, @Query("org_id") String orgId);

    /**
     * GET and POST share the feedback path. The GET lists a student's feedback, and the POST
     * creates one from SolladorAppFeedbackRequest.
     */
    @GET("feedback")
    Call<SolladorCloudBaseResponse<List<SolladorFeedbackRes>>> getFeedBacks(@Query("student_id") String studentId);

    @POST("feedback")
    Call<SolladorCloudBaseResponse<List<SolladorAppFeedbackResponce>>> createFeedback(@Body SolladorAppFeedbackRequest solladorAppFeedbackRequest);

    @POST("user-active-status")
    Call<SolladorCloudBaseResponse<List<UserActiveStatusResponse>>> userActiveStatus(@Body UserActiveStatusRequest userActiveStatusRequest);

    /**
     * division_id narrows the subjects of a course; a null division is left out of the query.
     */
    @GET("course-subjects")
    Call<SolladorCloudBaseResponse<List<CourseSubjectResponse>>> getCourseSubjectList(@Query("course_id") String courseId, @Query("status") String status, @Query("division_id") String divisionId);
}
