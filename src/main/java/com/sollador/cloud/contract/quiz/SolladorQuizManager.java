/*
 * Declares the Retrofit endpoints for quizzes and exams: paging through questions, listing
 * assigned, mock, completed and category quizzes, sending answers and final submissions, and
 * assigning exams or entrance packages. Each method only builds a Call, and nothing is sent until
 * the caller runs execute or enqueue. Paths are relative to the base URL of the Retrofit instance
 * that creates the interface. Several paths are shared by two methods that differ only in the
 * query keys they send.
 */
package com.sollador.cloud.contract.quiz;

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
import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes;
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

/**
 * Retrofit implements this at runtime; a String query argument passed as null is left out of the
 * URL, while an int page is always sent.
 */
public interface SolladorQuizManager {

    /**
     * quizId and contentAppId pick the quiz, and page selects which slice of its questions comes
     * back.
     */
    @GET("get-quiz-questions")
    Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> getQuestions(
            @Query("quizId") int quizId,
            @Query("contentAppId") String contentAppId,
            @Query("page") int page
    );

    /**
     * Shares the quiz path with getMockTests; this variant filters by student and course and pages
     * with an int.
     */
    @GET("quiz")
    Call<SolladorCloudBaseResponse<List<SolladorQuizResponse>>> getAssignedQuizList(
            @Query("studentId") String studentId,
            @Query("courseCode") String courseCode,
            @Query("page") int page
    );

    /**
     * The raw SolladorCloudBaseResponse gives the reply payload no declared element type.
     */
    @POST("student-exam-subscription")
    Call<SolladorCloudBaseResponse> assignEntranceExamPackage(
            @Body SolladorEntranceAssignReq request
    );

    /**
     * Parameter names differ from the wire keys: studentId is sent as package_type, courseCode as
     * content_app_id and page as pageFlag.
     */
    @GET("entrance-package")
    Call<SolladorCloudBaseResponse<List<BundlePackageGetResponse>>> getEntrancePackages(
            @Query("package_type") String studentId,
            @Query("content_app_id") String courseCode,
            @Query("pageFlag") String page
    );

    /**
     * Same path as getAssignedQuizList; the value in studentId is sent as mock_test, and this
     * method sends no page argument.
     */
    @GET("quiz")
    Call<SolladorCloudBaseResponse<List<SolladorQuizResponse>>> getMockTests(
            @Query("mock_test") String studentId,
            @Query("contentAppId") String contentAppId,
            @Query("courseCode") String courseCode
    );

    @GET("quiz-record")
    Call<SolladorCloudBaseResponse<List<SolladorQuizResponse>>> getCompletedQuizList(
            @Query("studentId") String studentId,
            @Query("state") String status,
            @Query("page") int page
    );

    /**
     * Same path as getCompletedQuizList, narrowed to one quizId, with latest passed through as a
     * string; the reply is still typed as a list.
     */
    @GET("quiz-record")
    Call<SolladorCloudBaseResponse<List<SolladorQuizResponse>>> getCompletedQuizDetails(
            @Query("studentId") String studentId,
            @Query("state") String status,
            @Query("quizId") String quizId,
            @Query("latest")String latest
    );

    /**
     * Sends per-question answers as a JSON list body, with attemptId in the query naming the
     * attempt.
     */
    @POST("student-quiz-add")
    Call<SolladorCloudBaseResponse<List<SolladorQuizSubmitResp>>> studentQuizAdd(
            @Query("attemptId") String attemptId,
            @Body List<SolladorQuizSubmitReqs> request
    );

    /**
     * reportId fills the {id} segment, which Retrofit URL-encodes; this is the same quiz-record
     * path family that the completed-quiz reads query.
     */
    @PUT("quiz-record/{id}")
    Call<SolladorCloudBaseResponse<List<SolladorQuizSubmitRes>>> quizFinalPost(
            @Path("id") String reportId,
            @Body SolladorQuizSubmitReq solladorQuizSubmitReq
    );

    /**
     * Query order here is latest then status, while getQuiz on the same resource takes status
     * first, so positional arguments must be checked against each signature.
     */
    @GET("teacher-exam-association?")
    Call<SolladorCloudBaseResponse<List<SolladorQuiz>>> getAttemptedQuiz(
            @Query("latest") String latest,
            @Query("status") String status,
            @Query("division_id") String divisionid,
            @Query("page") int page
    );

    @GET("teacher-exam-association")
    Call<SolladorCloudBaseResponse<List<SolladorQuiz>>> getQuiz(
            @Query("status") String status,
            @Query("latest") String latest,
            @Query("coursecode") String coursecode,
            @Query("division_id") String division_id,
            @Query("page") int page
    );
    @GET("exam-category")
    Call<SolladorCloudBaseResponse<List<SolladorQuizCategoryRes>>> getCategoryQuiz(
            @Query("page") int page,
            @Query("org_id") String org_id,
            @Query("coursecode") String coursecode,
            @Query("exam") String exam
    );

    @PUT("teacher-exam-association/{id}")
    Call<SolladorCloudBaseResponse> putExamAssociation(
            @Path("id") String id,
            @Body SolladorQuizSubmitReq request
    );

    /**
     * Same query as getQuiz plus class_id; passing null for class_id drops that key and the
     * request then matches getQuiz.
     */
    @GET("teacher-exam-association")
    Call<SolladorCloudBaseResponse<List<SolladorQuiz>>> getQuizes(
            @Query("status") String status,
            @Query("latest") String latest,
            @Query("coursecode") String coursecode,
            @Query("division_id") String division_id,
            @Query("class_id") String class_id,
            @Query("page") int page
    );

    /**
     * Takes status where getCategoryQuiz takes exam, and coursecode comes before org_id here, the
     * reverse order of getCategoryQuiz.
     */
    @GET("exam-category-student")
    Call<SolladorCloudBaseResponse<List<SolladorQuizCategoryRes>>> getCategoryQuizResult(
            @Query("page") int page,
            @Query("coursecode") String coursecode,
            @Query("org_id") String org_id,
            @Query("status") String status
    );

    /**
     * The argument named curserCode is sent under the type key.
     */
    @GET("exam-engine")
    Call<SolladorCloudBaseResponse<List<SolladorExamAuthRes>>> getExamAuth(
            @Query("type") String curserCode,
            @Query("org_id") String org_id
    );

    //Get content questions
    @GET("get-content-questions")
    Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> getContentQuestions(
            @Query("contentId") String contentId,
            @Query("ctype") String ctype,
            @Query("courseCode") String courseCode,
            @Query("qcount") String qCount
    );

    //Get video questions
    @GET("question-pop-up")
    Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> getVideoContentQuestions(
            @Query("media_id") String media_id

    );

    //Get quiz results
    @GET("student-data-get")
    Call<SolladorCloudBaseResponse<List<SolladorQuizApiDataResponse>>> getQuizResults(
            @Query("quizRecordId") String quizRecordId,
            @Query("studentId") String studentId,
            @Query("evaluation") String evaluation,
            @Query("page") int page

    );

    //Get category-wise quiz record
    @GET("GetCategoryWiseQuizRecord")
    Call<SolladorCloudBaseResponse<List<QuizCategoryResponse>>> GetCategoryWiseQuizRecord(
            @Query("quizRecordId") String quizRecordId
            );

    //Get category-wise quiz questions
    @GET("GetCategoryWiseQuizQstns")
    Call<SolladorCloudBaseResponse<List<QuizCategoryResponse>>> GetCategoryWiseQuizQstns(
            @Query("quizId") int quizId,
            @Query("contentAppId") String contentAppId
    );

    /**
     * PUT and POST both target student-quiz-post with the same body type; this PUT variant carries
     * no attemptId.
     */
    @PUT("student-quiz-post")
    Call<SolladorCloudBaseResponse<List<SolladorQuizSubmitRes>>> putQuiz(
            @Body SolladorQuizSubmitReq request
    );

    /**
     * Adds attemptId in the query under the same key studentQuizAdd uses.
     */
    @POST("student-quiz-post")
    Call<SolladorCloudBaseResponse<List<SolladorQuizSubmitRes>>> postQuiz(
            @Query("attemptId") String attemptId,
            @Body SolladorQuizSubmitReq request
    );

    /**
     * The reply envelope is raw, unlike assignExam, which parses AssignExamRes entries.
     */
    @POST("StudentExamAssign")
    Call<SolladorCloudBaseResponse> studentExamAssign(
            @Body StudentExamAssignReq studentExamAssignReq
    );

    @POST("StudentManualExamAssign")
    Call<SolladorCloudBaseResponse<List<AssignExamRes>>> assignExam(
            @Body SolladorAssignExamReq assignExamReq
    );

    /**
     * contentAppId is sent under the courseCode key, and the student key is student_id here but
     * studentId in getAssignedQuizList.
     */
    @GET("GetStudentAllExams")
    Call<SolladorCloudBaseResponse<List<SolladorQuizResponse>>> GetStudentAllExams(
            @Query("student_id") String studentId,
            @Query("courseCode") String contentAppId,
            @Query("page") int page
    );


}
