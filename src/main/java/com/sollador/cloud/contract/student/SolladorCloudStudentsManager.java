/*
 * Declares Retrofit endpoints for student reports, live classes, webinars and profile data. These
 * cover yearly, monthly, subject and overall reports, live-class schedules, videos and joining, a
 * progress summary, child details and a profile update. Every method returns an unexecuted Call.
 * All methods except getWebinarShedules expect the reply inside SolladorCloudBaseResponse.
 */
package com.sollador.cloud.contract.student;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.SolladorChallengeApp.StudentDetailsUpdationReq;
import com.sollador.cloud.requestmodel.liveclass.LiveClassJoin;
import com.sollador.cloud.requestmodel.liveclass.WebinarRequest;
import com.sollador.cloud.responsemodel.StudentOverAllProgressRes;
import com.sollador.cloud.responsemodel.liveclass.LiveClassJoinResp;
import com.sollador.cloud.responsemodel.student.SolladorChildDetails;
import com.sollador.cloud.responsemodel.student.SolladorContentVideoResponse;
import com.sollador.cloud.responsemodel.student.SolladorStudentExamReportResponse;
import com.sollador.cloud.responsemodel.student.ChallengeAppChildDetailsResponse;
import com.sollador.cloud.responsemodel.student.LiveClassSheduleResp;
import com.sollador.cloud.responsemodel.student.LiveClassVideoResp;
import com.sollador.cloud.responsemodel.student.StudentMonthlyPointsYearwise;
import com.sollador.cloud.responsemodel.student.StudentSpecificReportResponce;
import com.sollador.cloud.responsemodel.student.StudentSubjectReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SolladorCloudStudentsManager {

    /**
     * page is a String here, not the int used by the quiz calls; begin_date goes out under the
     * plural key begin_dates, while the end date uses end_date.
     */
    @GET("monthly-report")
    Call<SolladorCloudBaseResponse<List<StudentMonthlyPointsYearwise>>> getStudentReportYearly(
            @Query("page") String page,
            @Query("begin_dates") String begin_date,
            @Query("end_date") String end_date,
            @Query("course_code") String courseCode
    );

    @GET("get-exam-student-report")
    Call<SolladorCloudBaseResponse<List<SolladorStudentExamReportResponse>>> getStudentMonthlyReports(
            @Query("studentId") String studentId,
            @Query("month") String month,
            @Query("examType") String examType
    );

    /**
     * The same begin and end strings go out as start_date and end_date, unlike the begin_dates key
     * in getStudentReportYearly.
     */
    @GET("user-report")
    Call<SolladorCloudBaseResponse<List<StudentSubjectReport>>> getUserReport(
            @Query("page") String page,
            @Query("start_date") String begin_date,
            @Query("end_date") String end_date,
            @Query("content_app_id") String contentAppId,
            @Query("student_id") String studentId
    );

    @GET("content-video")
    Call<SolladorCloudBaseResponse<List<SolladorContentVideoResponse>>> getContentVideoList(
            @Query("mode") String mode
    );

    @GET("live-class-get")
    Call<SolladorCloudBaseResponse<List<LiveClassVideoResp>>> getLiveClassVideoList(
            @Query("course_code") String courseCode,
            @Query("content_id") String contentId,
            @Query("division_id") String divisionid
    );

    /**
     * The value passed as liveclass is sent under the mode key, alongside the content and division
     * ids.
     */
    @GET("live-class-content-video")
    Call<SolladorCloudBaseResponse<List<SolladorContentVideoResponse>>> getLiveClassContentVideo(
            @Query("mode") String liveclass,
            @Query("content_id") String contentId,
            @Query("division_id") String divisionid
    );

    @GET("live-class-schedule")
    Call<SolladorCloudBaseResponse<List<LiveClassSheduleResp>>> getLiveClassShedules(
            @Query("studentId") String studentId,
            @Query("courseCode") String courseCode,
            @Query("division_id") String divisionId
    );

    /**
     * This returns a bare list, not wrapped in SolladorCloudBaseResponse, so the parsing differs
     * from the other calls here.
     */
    @POST("webinar")
    Call<List<LiveClassSheduleResp>> getWebinarShedules(
            @Body WebinarRequest webinarRequest
    );

    /**
     * Posts the join body, and the reply is parsed as a list of LiveClassJoinResp.
     */
    @POST("LiveClassJoin")
    Call<SolladorCloudBaseResponse<List<LiveClassJoinResp>>> postjoinLiveClass(
            @Body LiveClassJoin liveClassJoin
    );

    /**
     * The student is named twice: studentId fills the {id} path segment and challengeStudentID
     * goes in the studentId query; the payload is a single StudentOverAllProgressRes, not a list.
     */
    @GET("student_summary/{id}")
    Call<SolladorCloudBaseResponse<StudentOverAllProgressRes>> getStudentSummary(
            @Path("id") String studentId,
            @Query("studentId") String challengeStudentID
    );

    @GET("get-student-specific-report")
    Call<SolladorCloudBaseResponse<List<StudentSpecificReportResponce>>> getStudentOverallReports(
            @Query("student_id") String studentId,
            @Query("coursecode") String coursecode
    );

    @GET("GetStudentAllDetails")
    Call<SolladorCloudBaseResponse<List<ChallengeAppChildDetailsResponse>>> getStudentAllDetails(
            @Query("student_id") String studentId
    );

    /**
     * Takes no parameters, so the request carries only the path.
     */
    @GET("get-my-child-details")
    Call<SolladorCloudBaseResponse<List<SolladorChildDetails>>> getMyChildDetails(
    );

    /**
     * serverId fills the user/{id} segment, and the raw base response leaves the reply payload
     * untyped.
     */
    @PUT("user/{id}")
    Call<SolladorCloudBaseResponse> putStudentDetails(
            @Path("id") String serverId,
            @Body StudentDetailsUpdationReq studentDetailsUpdationReq
    );
}
