/*
 * A standalone form of a quiz submission. It has no base class and no exam id or timing fields,
 * and it adds an org_id that can be set only through the constructor. Every value arrives
 * positionally through the constructor, and the setters can overwrite all the fields except orgId.
 * Unannotated fields serialize under their Java names with default Gson naming. As a result, the
 * key for Entrance keeps its capital E.
 */
package com.sollador.cloud.requestmodel.exam;

import com.google.gson.annotations.SerializedName;

public class SolladorQuizSubmitReqs {

    private String Entrance;
    private String evaluation;
    private String quizId;
    private String quizRecordId;
    private String userId;
    private String questionId;
    private String questionType;
    private String userText;
    private String state;

    /**
     * No getter or setter exists for this field, so the constructor is the only way to set it.
     */
    @SerializedName("org_id")
    private String orgId;

    /**
     * The parameter order differs from the field order: evaluation and state come after userText,
     * and entrance is ninth. With ten string parameters, a misplaced argument still compiles and
     * is sent under the wrong key.
     */
    public SolladorQuizSubmitReqs(String quizId, String quizRecordId, String userId, String questionId, String questionType, String userText, String evaluation, String state, String entrance, String orgId) {
        this.quizId = quizId;
        this.quizRecordId = quizRecordId;
        this.userId = userId;
        this.questionId = questionId;
        this.questionType = questionType;
        this.userText = userText;
        this.evaluation = evaluation;
        this.state = state;
        // No this qualifier is needed here, because the parameter is lowercase and so does not
        // shadow the capitalised field.
        Entrance = entrance;
        this.orgId = orgId;
    }

    public String getEntrance() {
        return this.Entrance;
    }

    public String getEvaluation() {
        return this.evaluation;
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

    public String getUserId() {
        return this.userId;
    }

    public String getUserText() {
        return this.userText;
    }

    public void setEntrance(String entrance) {
        this.Entrance = entrance;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }
}
