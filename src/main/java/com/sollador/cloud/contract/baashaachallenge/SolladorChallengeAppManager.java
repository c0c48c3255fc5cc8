/*
 * Declares the Retrofit contract for the challenge app's registration, OTP, subscription, payment,
 * coin, handbook, report and distributor requests; Retrofit builds the implementation at runtime
 * and each method only describes one HTTP request. Nothing is sent until the returned Call is
 * executed or enqueued, and a Call runs once, so a retry needs clone(). Relative paths resolve
 * against the base URL of the Retrofit instance, and bodies and responses pass through its
 * converter into the shared SolladorCloudBaseResponse envelope. Several methods share one path and
 * HTTP method, so on the wire they differ only in body or query content.
 */
package com.sollador.cloud.contract.baashaachallenge;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.SolladorChallengeApp.SolladorUserEMailOtpRequest;
import com.sollador.cloud.requestmodel.SolladorChallengeApp.SolladorUserOtpReq;
import com.sollador.cloud.requestmodel.SolladorChallengeApp.SolladorUserSubscriptionRequest;
import com.sollador.cloud.requestmodel.SolladorChallengeApp.ChallengeAppIssuesEmailReq;
import com.sollador.cloud.requestmodel.SolladorChallengeApp.ReferralCodeValidationRequest;
import com.sollador.cloud.requestmodel.SolladorChallengeApp.StudentRegistartionReq;
import com.sollador.cloud.requestmodel.SolladorPaymentVerification;
import com.sollador.cloud.requestmodel.SolladorRazorPaymentReq;
import com.sollador.cloud.requestmodel.SendNotificationRequest;
import com.sollador.cloud.requestmodel.coins.SolladorCoinDeductionRequest;
import com.sollador.cloud.requestmodel.coins.SolladorExamCoinsReq;
import com.sollador.cloud.requestmodel.coins.SolladorFreeCoinsReq;
import com.sollador.cloud.requestmodel.coins.SolladorFreeCoinsUpd;
import com.sollador.cloud.requestmodel.exam.StudentDivisionTransferReq;
import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;
import com.sollador.cloud.responsemodel.SolladorAppStudentNotificationResponse;
import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.sollador.cloud.responsemodel.SolladorChallengeApp.SolladorComplaintResponse;
import com.sollador.cloud.responsemodel.SolladorChallengeApp.SolladorUserOtpResponse;
import com.sollador.cloud.responsemodel.SolladorChallengeApp.StudentAllExamReportResponse;
import com.sollador.cloud.responsemodel.SolladorChallengeApp.StudentEligibilityResponse;
import com.sollador.cloud.responsemodel.SolladorChallengeApp.StudentOfferDetails;
import com.sollador.cloud.responsemodel.SolladorChallengeApp.StudentSpecificExamReportResponse;
import com.sollador.cloud.responsemodel.SolladorChallengeApp.SubtopicWiseProgressResponse;
import com.sollador.cloud.responsemodel.SolladorChallengeApp.TopicWiseProgressResponse;
import com.sollador.cloud.responsemodel.SolladorChallengeApp.UnitWiseProgressResponse;
import com.sollador.cloud.responsemodel.SolladorChallengeApp.UserRegistrationResponse;
import com.sollador.cloud.responsemodel.SolladorStudentNotes;
import com.sollador.cloud.responsemodel.SolladorTopicResponse;
import com.sollador.cloud.responsemodel.StudentOfferEligibilityRes;
import com.sollador.cloud.responsemodel.challengeapp.AgentDiscountResponse;
import com.sollador.cloud.responsemodel.challengeapp.AgentSubscriptionCountResponse;
import com.sollador.cloud.responsemodel.challengeapp.DistributorGraphResponse;
import com.sollador.cloud.responsemodel.challengeapp.DistributorPackageResponse;
import com.sollador.cloud.responsemodel.challengeapp.PackagePlansResponse;
import com.sollador.cloud.responsemodel.challengeapp.StudentCountResponse;
import com.sollador.cloud.responsemodel.challengeapp.StudentExamSubscriptionResponse;
import com.sollador.cloud.responsemodel.coins.SolladorFreeCoinInfoRes;
import com.sollador.cloud.responsemodel.coins.SolladorFreeCoinsRes;
import com.sollador.cloud.responsemodel.handbook.HandBookTextCountResponse;
import com.sollador.cloud.responsemodel.handbook.HandBookUnitDetailsResponse;
import com.sollador.cloud.responsemodel.handbook.HandbookCategoryResponse;
import com.sollador.cloud.responsemodel.handbook.HandbookContentList;
import com.sollador.cloud.responsemodel.payments.SolladorRazorPayRes;
import com.sollador.cloud.responsemodel.payments.SolladorRazorPaymentIdRes;
import com.sollador.cloud.responsemodel.quiz.PackageContentsResponse;
import com.sollador.cloud.responsemodel.student.ChallengeAppChildDetailsResponse;
import com.sollador.cloud.responsemodel.student.UserResponse;
import com.lanmenex.model.SolladorStudentDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SolladorChallengeAppManager {
    /**
     * Three methods POST to user-registration; this one sends a StudentRegistartionReq and decodes
     * a list of registration results, while the next two both send a
     * SolladorUserSubscriptionRequest.
     */
    @POST("user-registration")
    Call<SolladorCloudBaseResponse<List<UserRegistrationResponse>>> postStudentRegistration(@Body StudentRegistartionReq student_registration_req);

    /**
     * Same path and body class as postStudentSubscription; only the decoded payload differs, a
     * single UserResponse here instead of no declared payload type.
     */
    @POST("user-registration")
    Call<SolladorCloudBaseResponse<UserResponse>> postStudentClassSubscription(@Body SolladorUserSubscriptionRequest student_registration_req);

    /**
     * Declared with the raw envelope type, so no payload type is bound for the converter to decode
     * into.
     */
    @POST("user-registration")
    Call<SolladorCloudBaseResponse> postStudentSubscription(@Body SolladorUserSubscriptionRequest student_registration_req);

    @GET("student")
    Call<SolladorCloudBaseResponse<List<SolladorStudentDetails>>> getStudentDetailsMultipleCourse(@Query("fetch_type") String fetchType, @Query("multi_course") String multiCourse, @Query("org_id") String orgId);

    @GET("entrance-content-populate")
    Call<SolladorCloudBaseResponse<List<PackageContentsResponse>>> getEntrancePackageContents(@Query("student_id") String studentId, @Query("org_id") String orgId);

    /**
     * Both OTP methods POST to user-otp and decode the same response list; only the body class,
     * mobile here and email in getEmailOtp, tells the two requests apart.
     */
    @POST("user-otp")
    Call<SolladorCloudBaseResponse<List<SolladorUserOtpResponse>>> getMobileOtp(@Body SolladorUserOtpReq baasha_user_otp_request);

    @POST("user-otp")
    Call<SolladorCloudBaseResponse<List<SolladorUserOtpResponse>>> getEmailOtp(@Body SolladorUserEMailOtpRequest baasha_user_otp_request);

    /**
     * pageFlag is sent under that exact camelCase key, alongside the snake_case org_id.
     */
    @GET("offer")
    Call<SolladorCloudBaseResponse<List<StudentOfferEligibilityRes>>> getStudentOffer(@Query("org_id") String orgId, @Query("pageFlag") String pageFlag);

    /**
     * Raw envelope type, so the response carries no typed payload.
     */
    @POST("send-notification")
    Call<SolladorCloudBaseResponse> sendNotification(@Body SendNotificationRequest send_notification_request);

    /**
     * Three methods GET explore-yourself: this one for topics, getSubTopics adding parent_id, and
     * getUnits adding parent_id and c_level. The Java parameter order differs between them but the
     * query keys match. page is a primitive int, so it is always sent, even as 0.
     */
    @GET("explore-yourself")
    Call<SolladorCloudBaseResponse<List<SolladorTopicResponse>>> getTopics(@Query("source") String collection, @Query("destination") String collection2, @Query("mode") String mode, @Query("app_id") String appId, @Query("type") String categorize, @Query("page") int page, @Query("enterprise") String enterprise, @Query("org_id") String orgId);

    /**
     * Same keys as getTopics plus parent_id, decoded as sub-topic responses.
     */
    @GET("explore-yourself")
    Call<SolladorCloudBaseResponse<List<SolladorAppSubTopicResponse>>> getSubTopics(@Query("source") String collection, @Query("destination") String collection2, @Query("type") String categorize, @Query("app_id") String appId, @Query("mode") String mode, @Query("parent_id") String parent_id, @Query("page") int page, @Query("enterprise") String enterprise, @Query("org_id") String orgId);

    /**
     * Adds c_level to the sub-topic parameters and decodes unit responses.
     */
    @GET("explore-yourself")
    Call<SolladorCloudBaseResponse<List<BaashaUnitResponse>>> getUnits(@Query("source") String collection, @Query("destination") String collection2, @Query("type") String categorize, @Query("app_id") String appId, @Query("mode") String mode, @Query("parent_id") String parent_id, @Query("c_level") String c_level, @Query("page") int page, @Query("enterprise") String enterprise, @Query("org_id") String orgId);

    /**
     * Sends content_app_id, langcode, type, note and mode as separate keys; any of them passed as
     * null is dropped from the URL.
     */
    @GET("student-progress")
    Call<SolladorCloudBaseResponse<List<SolladorStudentNotes>>> getStudentNotes(@Query("content_app_id") String contentAppId, @Query("langcode") String langCode, @Query("type") String type, @Query("note") String note, @Query("mode") String mode, @Query("org_id") String orgId);

    @GET("complaints")
    Call<SolladorCloudBaseResponse<List<SolladorComplaintResponse>>> getRaiseIssuesList(@Query("org_id") String orgId);

    /**
     * Posts the complaint body and declares no payload type for the reply.
     */
    @POST("complaint-mail")
    Call<SolladorCloudBaseResponse> postComplaintDetails(@Body ChallengeAppIssuesEmailReq issue_email_reqest);

    /**
     * The only query keys here besides org_id are student_id and the camelCase pageFlag.
     */
    @GET("student-exam-subscription")
    Call<SolladorCloudBaseResponse<List<StudentExamSubscriptionResponse>>> GetStudentExamSubscription(@Query("student_id") String studentId, @Query("pageFlag") String pageFlag, @Query("org_id") String orgId);

    @GET("handbook-category")
    Call<SolladorCloudBaseResponse<List<HandbookCategoryResponse>>> getHandbookCategory(@Query("org_id") String orgId);

    /**
     * Two GETs share content-text: this one sends topic_id with count_status and decodes counts,
     * while getContentList sends subtopic_id and decodes content entries.
     */
    @GET("content-text")
    Call<SolladorCloudBaseResponse<List<HandBookTextCountResponse>>> getTextCount(@Query("topic_id") String topicId, @Query("category_id") String categoryId, @Query("count_status") String countStatus, @Query("org_id") String orgId);

    /**
     * Sends no count_status key, which the server side can use to tell it from getTextCount.
     */
    @GET("content-text")
    Call<SolladorCloudBaseResponse<List<HandbookContentList>>> getContentList(@Query("subtopic_id") String subtopicId, @Query("category_id") String categoryId, @Query("org_id") String orgId);

    /**
     * page is an int here but a String in getFreeCoins and GetStudentExamReport; a null String
     * drops the key, whereas an int always sends a number.
     */
    @GET("GetUnitContentDetails")
    Call<SolladorCloudBaseResponse<List<HandBookUnitDetailsResponse>>> getHandbookUnitDetails(@Query("source") String source, @Query("type") String type, @Query("app_id") String appId, @Query("page") int page, @Query("unit_id") String unitId, @Query("org_id") String orgId);

    /**
     * Three methods GET GetStudentNeetSubscription with different key sets; this one and
     * getDistributorGraphData use camelCase orgId and agentId instead of the org_id used
     * elsewhere, so each key must keep its exact annotated spelling.
     */
    @GET("GetStudentNeetSubscription")
    Call<SolladorCloudBaseResponse<List<AgentSubscriptionCountResponse>>> getDistributorSubscriptionData(@Query("fetchType") String fetchType, @Query("orgId") String orgId,@Query("month") String month,@Query("year") String year, @Query("agentId") String agentId);

    /**
     * Sends agent_id with an underscore, unlike the agentId key the other two methods on this path
     * send, and sends no org key at all.
     */
    @GET("GetStudentNeetSubscription")
    Call<SolladorCloudBaseResponse<List<StudentCountResponse>>> getStudentNeetSubscription(@Query("fetchType") String fetchType, @Query("agent_id") String agentId);

    @GET("student-eligibility")
    Call<SolladorCloudBaseResponse<List<StudentEligibilityResponse>>> getStudentEligibility(@Query("student_id") String studentId, @Query("org_id") String orgId);

    /**
     * Decodes the payload as a plain list of strings, not a model class.
     */
    @POST("user-agent")
    Call<SolladorCloudBaseResponse<List<String>>> postReferralValidation(@Body ReferralCodeValidationRequest referral_code_req);

    /**
     * Both payment methods use web-payments: this POST decodes SolladorRazorPaymentIdRes, and
     * paymentVerification PUTs a SolladorPaymentVerification to web-payments/{id}, with the id
     * URL-encoded into the path.
     */
    @POST("web-payments")
    Call<SolladorCloudBaseResponse<List<SolladorRazorPaymentIdRes>>> generateRazorPayOrderId(@Body SolladorRazorPaymentReq razorPaymentReq);

    @PUT("web-payments/{id}")
    Call<SolladorCloudBaseResponse<List<SolladorRazorPayRes>>> paymentVerification(@Path("id") String id, @Body SolladorPaymentVerification razorPaymentReq);

    /**
     * postExamCoins, postCoins and postCoinsDeduction hit exam-coins, free-coins and
     * coin-subscription but all decode the same SolladorFreeCoinsRes list.
     */
    @POST("exam-coins")
    Call<SolladorCloudBaseResponse<List<SolladorFreeCoinsRes>>> postExamCoins(@Body SolladorExamCoinsReq exam_coins_req);

    @GET("agent-discount")
    Call<SolladorCloudBaseResponse<List<AgentDiscountResponse>>> getAgentDiscount(@Query("student_id") String studentId, @Query("org_id") String orgId);

    /**
     * free-coins takes POST here, GET in getFreeCoins and PUT in updateCoins; the HTTP method
     * alone separates the three.
     */
    @POST("free-coins")
    Call<SolladorCloudBaseResponse<List<SolladorFreeCoinsRes>>> postCoins(@Body SolladorFreeCoinsReq free_coins_req);

    /**
     * page is a String here, so passing null omits it from the request.
     */
    @GET("free-coins")
    Call<SolladorCloudBaseResponse<List<SolladorFreeCoinInfoRes>>> getFreeCoins(@Query("org_id") String orgId, @Query("content_app_id") String contentAppId, @Query("page") String page);

    /**
     * This PUT carries no id in its path, unlike the web-payments and content-media-duration
     * updates, and declares no payload type for the reply.
     */
    @PUT("free-coins")
    Call<SolladorCloudBaseResponse> updateCoins(@Body SolladorFreeCoinsUpd free_coins_upd_req);

    @POST("coin-subscription")
    Call<SolladorCloudBaseResponse<List<SolladorFreeCoinsRes>>> postCoinsDeduction(@Body SolladorCoinDeductionRequest coin_dd_request);

    /**
     * Mixes a camelCase studentId key with snake_case org_id in one request.
     */
    @GET("getAssignedClassList")
    Call<SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>>> getAssignedClassList(@Query("studentId") String studentId, @Query("org_id") String orgId);

    /**
     * Posts the same SolladorUserSubscriptionRequest class that the user-registration methods
     * send, but to quiz-record, with no declared payload type.
     */
    @POST("quiz-record")
    Call<SolladorCloudBaseResponse> postAssignExam(@Body SolladorUserSubscriptionRequest quiz_request);

    @GET("app-subscription-plans")
    Call<SolladorCloudBaseResponse<List<PackagePlansResponse>>> getPackagesPlan(@Query("package_id") String packageId, @Query("org_id") String orgId);

    /**
     * GetContentWisePerformanceReport also backs GetUnitWisePerformanceRpt with identical query
     * keys; only the argument values, such as content_type, differ on the wire, while the two
     * decode into different response types.
     */
    @GET("GetContentWisePerformanceReport")
    Call<SolladorCloudBaseResponse<List<SubtopicWiseProgressResponse>>> GetSubtopicWisePerformanceRpt(@Query("student_id") String studentId, @Query("quiz_id") String quizId, @Query("content_id") String contentId, @Query("content_type") String contentType, @Query("org_id") String orgId, @Query("pageFlag") String pageFlag);

    /**
     * A separate path that sends content_app_id instead of the content_id and content_type pair.
     */
    @GET("GetTopicWisePerformanceRpt")
    Call<SolladorCloudBaseResponse<List<TopicWiseProgressResponse>>> GetTopicWisePerformanceRpt(@Query("student_id") String studentId, @Query("quiz_id") String quizId, @Query("content_app_id") String contentAppId, @Query("org_id") String orgId);

    @GET("GetContentWisePerformanceReport")
    Call<SolladorCloudBaseResponse<List<UnitWiseProgressResponse>>> GetUnitWisePerformanceRpt(@Query("student_id") String studentId, @Query("quiz_id") String quizId, @Query("content_id") String contentId, @Query("content_type") String contentType, @Query("org_id") String orgId, @Query("pageFlag") String pageFlag);

    /**
     * The Java parameters are named after their snake_case keys, user_id and org_id.
     */
    @GET("GetNotification")
    Call<SolladorCloudBaseResponse<List<SolladorAppStudentNotificationResponse>>> getStudentNotifications(@Query("user_id") String user_id, @Query("org_id") String org_id);

    @GET("cut-off")
    Call<SolladorCloudBaseResponse<List<StudentOfferDetails>>> getStudentOfferDetails(@Query("start_date") String startDate, @Query("org_id") String orgId);

    /**
     * Uses camelCase userId and the all-lowercase coursecode key.
     */
    @GET("GetAllExamReport")
    Call<SolladorCloudBaseResponse<List<StudentAllExamReportResponse>>> GetAllExamReport(@Query("userId") String userId, @Query("coursecode") String courseCode, @Query("org_id") String orgId, @Query("pageFlag") String pageFlag);

    /**
     * Both userId and quizId go out in camelCase, next to snake_case report_send and
     * content_app_id; page is a String and is dropped when null.
     */
    @GET("GetStudentExamReport")
    Call<SolladorCloudBaseResponse<List<StudentSpecificExamReportResponse>>> GetStudentExamReport(@Query("userId") String userId, @Query("quizId") String quizId, @Query("report_send") String reportSend, @Query("content_app_id") String contentAppId, @Query("page") String page, @Query("org_id") String orgId);

    @GET("GetStudentAllDetails")
    Call<SolladorCloudBaseResponse<List<ChallengeAppChildDetailsResponse>>> getStudentAllDetails(@Query("student_id") String studentId, @Query("org_id") String orgId);

    /**
     * Third use of GetStudentNeetSubscription; it sends year but not month, whereas
     * getDistributorSubscriptionData sends both.
     */
    @GET("GetStudentNeetSubscription")
    Call<SolladorCloudBaseResponse<List<DistributorGraphResponse>>> getDistributorGraphData(@Query("fetchType") String fetchType, @Query("orgId") String orgId, @Query("agentId") String agentId, @Query("year") String year);


    /**
     * The Java parameters agent, packagetype and classid are sent as agentId, package_type and
     * class_id, so the key styles mix within one request.
     */
    @GET("distributor-package")
    Call<SolladorCloudBaseResponse<List<DistributorPackageResponse>>> getDistributorPackage(@Query("orgId") String orgId, @Query("agentId") String agent, @Query("package_type") String packagetype, @Query("class_id") String classid, @Query("month") String month, @Query("year") String year);


    /**
     * Combines a JSON body with a lowercase multicourse query key, unlike the multi_course key
     * getStudentDetailsMultipleCourse sends; a null value omits the key.
     */
    @POST("division-migrate")
    Call<SolladorCloudBaseResponse> divisionMigrate(@Body StudentDivisionTransferReq request, @Query("multicourse") String multiCourse);

}
