/*
 * Read-only Gson model whose fields are set from their JSON keys and exposed only through getters.
 */
package com.sollador.cloud.responsemodel.student;

import com.google.gson.annotations.SerializedName;

/**
 * One record of a student's overall report: secured and total marks (decimal text) and the
 * student's mobile number.
 */
public class StudentReportRecord {

    /**
     * Both marks stay strings, so a score such as 45.5 of 50 needs both values parsed before any
     * comparison.
     */
    @SerializedName("secured_marks")
    private String secured_marks;

    @SerializedName("total_marks")
    private String total_marks;

    @SerializedName("mobile")
    private String mobile;

    public String getSecured_marks() {
        return secured_marks;
    }

    public String getTotal_marks() {
        return total_marks;
    }

    public String getMobile() {
        return mobile;
    }
}
