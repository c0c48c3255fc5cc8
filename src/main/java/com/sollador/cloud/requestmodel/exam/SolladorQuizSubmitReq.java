/*
 * Holds one quiz answer submission, with the answer, timing and record identifiers on top of the
 * ChallengeAppBaseRequest fields. Only examId is annotated, with the key exam_id. Every other
 * field keeps its Java name as its key under default Gson naming. Because of that, a rename of any
 * of these fields also changes the JSON body.
 */
package com.sollador.cloud.requestmodel.exam;

import com.sollador.cloud.requestmodel.SolladorChallengeApp.ChallengeAppBaseRequest;

import com.google.gson.annotations.SerializedName;

public class SolladorQuizSubmitReq  extends ChallengeAppBaseRequest {

    /**
     * The field name is capitalised, so under default naming the key is Entrance with an uppercase
     * E. The getter and setter hide this from Java callers.
     */
    private String Entrance;
    private String evaluation;
    /**
     * This is the only annotated field in the class, so it is the only snake_case key.
     */
    @SerializedName("exam_id")
    private String examId;
    /**
     * The question number is kept as a string, so no numeric ordering or range is enforced here.
     */
    private String questNo;
    private String questionId;
    private String questionType;
    private String quizId;
    private String quizRecordId;
    private String state;
    private String submission;
    /**
     * The start and end times are strings with no format enforced, and no check requires the end
     * to follow the start.
     */
    private String timeEnd;
    private String timeStart;
    private String userId;
    private String userText;

    public String getEntrance() {
        return this.Entrance;
    }

    public String getEvaluation() {
        return this.evaluation;
    }

    public String getExamId() {
        return this.examId;
    }

    public String getQuestNo() {
        return this.questNo;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public String getQuestionType() {
        return this.questionType;
    }

    public String getQuizId() {
        return this.quizId;
    }

    public String getQuizRecordId() {
        return this.quizRecordId;
    }

    public String getState() {
        return this.state;
    }

    public String getSubmission() {
        return this.submission;
    }

    public String getTimeEnd() {
        return this.timeEnd;
    }

    public String getTimeStart() {
        return this.timeStart;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserText() {
        return this.userText;
    }

    /**
     * The parameter is lowercase but is stored into the capitalised field, so the serialized key
     * stays Entrance.
     */
    public void setEntrance(String entrance) {
        this.Entrance = entrance;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setQuestNo(String questNo) {
        this.questNo = questNo;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizRecordId(String quizRecordId) {
        this.quizRecordId = quizRecordId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubmission(String submission) {
        this.submission = submission;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }
}
