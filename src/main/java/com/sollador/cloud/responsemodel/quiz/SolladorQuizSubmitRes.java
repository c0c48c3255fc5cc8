/*
 * Gson sets attemptId from "attempt_id"; the class has only a getter, so the id is exactly what
 * the reply sent, or null if the key is absent.
 */
package com.sollador.cloud.responsemodel.quiz;

import com.google.gson.annotations.SerializedName;

/**
 * First item of the answer-submit response. attemptId identifies the stored attempt; the quiz
 * screen copies it onto the question and sends it with a later resubmit or file upload.
 */
public class SolladorQuizSubmitRes {

    @SerializedName("attempt_id")
    private String attemptId;

    public String getAttemptId() {
        return attemptId;
    }
}
