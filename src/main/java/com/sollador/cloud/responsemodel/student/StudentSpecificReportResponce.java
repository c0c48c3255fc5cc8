/*
 * Gson model wrapping two JSON arrays. Each list is filled element by element into its model type,
 * and a list is null when its key is missing.
 */
package com.sollador.cloud.responsemodel.student;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A student's overall report: the per-month average points and the student's mark records.
 */
public class StudentSpecificReportResponce {

    /**
     * Elements are StudentMonthlyPoints, not the yearly StudentMonthDataYearly.
     */
    @SerializedName("monthly_points")
    private List<StudentMonthlyPoints> monthly_points;

    @SerializedName("student_record")
    private List<StudentReportRecord> student_record;

    public List<StudentMonthlyPoints> getMonthly_points() {
        return monthly_points;
    }

    public List<StudentReportRecord> getStudent_record() {
        return student_record;
    }
}
