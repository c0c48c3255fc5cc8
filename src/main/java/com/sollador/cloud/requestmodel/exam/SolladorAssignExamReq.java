/*
 * Accepts values only through setters; no getters exist, and Gson reads the fields directly. None
 * of the fields is annotated, so under default naming the keys are the camelCase field names, such
 * as assigne and quizId.
 */
package com.sollador.cloud.requestmodel.exam;

import com.sollador.cloud.requestmodel.SolladorChallengeApp.ChallengeAppBaseRequest;

import java.util.List;

public class SolladorAssignExamReq extends ChallengeAppBaseRequest {

    private String assigne;
    private String contentAppId;
    private String evaluation;
    private String quizId;
    private String quizMark;
    /**
     * The state is a primitive int, so an unset state is serialized as 0 rather than being
     * omitted.
     */
    private int state;
    /**
     * This list is serialized element by element as SolladorExamUser objects; a null list is
     * omitted under default Gson settings.
     */
    private List<SolladorExamUser> users;

    public void setAssigne(String assigne) {
        this.assigne = assigne;
    }

    public void setContentAppId(String contentAppId) {
        this.contentAppId = contentAppId;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizMark(String quizMark) {
        this.quizMark = quizMark;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUsers(List<SolladorExamUser> users) {
        this.users = users;
    }
}
