/*
 * Declares the Retrofit endpoints that the quiz and exam features call. They cover assigning exams
 * and entrance packages, listing assigned quizzes, mock tests and completed records, fetching
 * questions, sending answers, reading results and managing teacher exam associations. Each method
 * only builds a Call, and nothing is sent until the caller runs execute() or enqueue(). Relative
 * paths resolve against the base URL of the Retrofit instance that creates this service, and its
 * converter parses each reply into SolladorCloudBaseResponse.
 */
package com.sollador.cloud.contract.baashaachallenge;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.exam.SolladorAssignExamReq;
import com.sollador.cloud.requestmodel.exam.SolladorEntranceAssignReq;
import com.sollador.cloud.requestmodel.exam.SolladorQuizSubmitReq;
import com.sollador.cloud.requestmodel.exam.SolladorQuizSubmitReqs;
import com.sollador.cloud.requestmodel.exam.StudentExamAssignReq;
import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.cloud.responsemodel.quiz.AssignExamRes;
import com.sollador.cloud.responsemodel.quiz.SolladorExamAuthRes;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizPackageRes;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizResponse;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizSubmitRes;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizSubmitResp;
import com.sollador.cloud.responsemodel.quiz.BundlePackageGetResponse;
import com.sollador.cloud.responsemodel.quiz.QuizCategoryResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SolladorChallengeAppQuizManager {

    /**
     * The raw SolladorCloudBaseResponse type gives the payload no declared element type, unlike
     * the typed list that assignExam returns.
     */
    @POST("StudentExamAssign")
    Call<SolladorCloudBaseResponse> studentExamAssign(@Body StudentExamAssignReq studentExamAssignReq);

    @POST("StudentManualExamAssign")
    Call<SolladorCloudBaseResponse<List<AssignExamRes>>> assignExam(@Body SolladorAssignExamReq req);

    /**
     * Retrofit drops a query parameter whose value is null, so passing null for orgId sends no
     * org_id key at all rather than an empty one.
     */
    @GET("GetCategoryWiseQuizRecord")
    Call<SolladorCloudBaseResponse<List<QuizCategoryResponse>>> GetCategoryWiseQuizRecord(@Query("quizRecordId") String quizRecordId,@Query("org_id") String orgId);

    /**
     * quizId is a primitive int, so it can never be omitted; zero is sent as quizId=0.
     */
    @GET("GetCategoryWiseQuizQstns")
    Call<SolladorCloudBaseResponse<List<QuizCategoryResponse>>> GetCategoryWiseQuizQstns(@Query("quizId") int quizId,@Query("contentAppId") String contentAppId,@Query("org_id") String orgId);

    /**
     * page is an int and is always sent, and packageValue is sent under the key "package", which
     * is a reserved word and cannot be a Java parameter name.
     */
    @GET("GetStudentAllExams")
    Call<SolladorCloudBaseResponse<List<SolladorQuizPackageRes>>> GetStudentAllExams(@Query("student_id") String studentId, @Query("courseCode") String courseCode,@Query("page")  int page,@Query("org_id") String orgId, @Query("package") String packageValue);

    @POST("student-exam-subscription")
    Call<SolladorCloudBaseResponse> assignEntranceExamPackage(@Body SolladorEntranceAssignReq req);

    /**
     * Shares the quiz-record path with getCompletedQuizList; the two differ only in the query keys
     * they send, quizId and latest here and page and org_id there.
     */
    @GET("quiz-record")
    Call<SolladorCloudBaseResponse<List<SolladorQuizResponse>>> getCompletedQuizDetails(@Query("studentId") String studentId, @Query("state") String state, @Query("quizId") String quizId, @Query("latest") String latest);

    /**
     * Uses the same quiz path as getMockTests; this form sends studentId and a page number, while
     * that one sends mock_test and contentAppId.
     */
    @GET("quiz")
    Call<SolladorCloudBaseResponse<List<SolladorQuizResponse>>> getAssignedQuizList(@Query("studentId") String studentId, @Query("courseCode") String courseCode, @Query("page") int pageNumber, @Query("org_id") String orgId);

    @GET("quiz")
    Call<SolladorCloudBaseResponse<List<SolladorQuizResponse>>> getMockTests(@Query("mock_test") String mockTestValue, @Query("contentAppId") String contentAppId, @Query("courseCode") String courseCode, @Query("org_id") String orgId);

    @GET("quiz-record")
    Call<SolladorCloudBaseResponse<List<SolladorQuizResponse>>> getCompletedQuizList(@Query("studentId") String studentId, @Query("state") String state, @Query("page") int pageNumber, @Query("org_id") String orgId);

    /**
     * The contentId argument goes out under the key contentAppId, not contentId.
     */
    @GET("get-quiz-questions")
    Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> getQuestions(@Query("quizId") int quizId, @Query("contentAppId") String contentId, @Query("page") int pageNumber, @Query("org_id") String orgId);

    @GET("question-pop-up")
    Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> getVideoContentQuestions(@Query("media_id") String mediaId);

    /**
     * qcount is a String, so a question count travels as text and is left out when null.
     */
    @GET("get-content-questions")
    Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> getContentQuestions(@Query("contentId") String contentId, @Query("ctype") String ctype, @Query("courseCode") String courseCode ,@Query("qcount") String qcount);

    /**
     * attemptId goes in the query string, while the whole list of answer models is serialized by
     * the converter as one request body.
     */
    @POST("student-quiz-add")
    Call<SolladorCloudBaseResponse<List<SolladorQuizSubmitResp>>> studentQuizAdd(@Query("attemptId") String attemptId, @Body List<SolladorQuizSubmitReqs> quizSubmitReq);

    /**
     * postQuiz and putQuiz target the same student-quiz-post path with POST and PUT; only the POST
     * form carries an attemptId.
     */
    @POST("student-quiz-post")
    Call<SolladorCloudBaseResponse<List<SolladorQuizSubmitRes>>> postQuiz(@Query("attemptId") String attemptId, @Body SolladorQuizSubmitReq quizSubmitReq);

    @PUT("student-quiz-post")
    Call<SolladorCloudBaseResponse<List<SolladorQuizSubmitRes>>> putQuiz(@Body SolladorQuizSubmitReq quizSubmitReq);

    /**
     * Retrofit URL-encodes id into the {id} segment, so an id containing a slash stays inside one
     * path segment.
     */
    @PUT("quiz-record/{id}")
    Call<SolladorCloudBaseResponse<List<SolladorQuizSubmitRes>>> quizFinalPost(@Path("id") String id, @Body SolladorQuizSubmitReq solladorQuizSubmitReqs);

    @GET("student-data-get")
    Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> getQuizResults(@Query("quizRecordId") String quizRecordId, @Query("studentId") String studentId, @Query("evaluation") String evaluation, @Query("page") int pageNumber, @Query("org_id") String orgId);

    /**
     * getQuizes and getQuiz hit the same path with the same parameters except class_id, which only
     * getQuizes sends.
     */
    @GET("teacher-exam-association")
    Call<SolladorCloudBaseResponse<List<SolladorQuiz>>> getQuizes(@Query("status") String status, @Query("latest") String latest, @Query("coursecode") String coursecode, @Query("division_id") String division_id, @Query("class_id") String class_id,  @Query("page") int pageNumber, @Query("org_id") String orgId);

    /**
     * Sends neither coursecode nor org_id, unlike the other two teacher-exam-association calls.
     */
    @GET("teacher-exam-association?")
    Call<SolladorCloudBaseResponse<List<SolladorQuiz>>> getAttemptedQuiz(@Query("latest") String latest, @Query("status") String status, @Query("division_id") String division_id,  @Query("page") int pageNumber);

    @GET("teacher-exam-association")
    Call<SolladorCloudBaseResponse<List<SolladorQuiz>>> getQuiz(@Query("status") String status, @Query("latest") String latest, @Query("coursecode") String coursecode, @Query("division_id") String division_id,  @Query("page") int pageNumber, @Query("org_id") String orgId);

    @GET("entrance-package")
    Call<SolladorCloudBaseResponse<List<BundlePackageGetResponse>>> getEntrancePackages(@Query("package_type") String type, @Query("content_app_id") String contentAppId, @Query("pageFlag") String pageFlag, @Query("org_id") String orgId);

    @PUT("teacher-exam-association/{id}")
    Call<SolladorCloudBaseResponse> putExamAssociation(@Path("id") String id, @Body SolladorQuizSubmitReq solladorQuizSubmitReqs);

    @GET("exam-engine")
    Call<SolladorCloudBaseResponse<List<SolladorExamAuthRes>>> getExamAuth(@Query("type") String type, @Query("org_id") String orgId);
}
