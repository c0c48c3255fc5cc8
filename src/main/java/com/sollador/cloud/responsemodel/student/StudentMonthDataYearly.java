/*
 * Gson fills both fields by key; the average stays text, so charting code must parse it, and a
 * missing key leaves the field null.
 */
package com.sollador.cloud.responsemodel.student;

import com.google.gson.annotations.SerializedName;

/**
 * One month of a yearly report: the month label and the average marks earned, both as text.
 */
public class StudentMonthDataYearly {

    @SerializedName("month")
    private String month;

    @SerializedName("avg_marks_earned")
    private String avg_marks_earned;

    public String getMonth() {
        return month;
    }

    public String getAvg_marks_earned() {
        return avg_marks_earned;
    }
}
