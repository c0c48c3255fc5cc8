/*
 * Gson builds the month list from the JSON array under months, one StudentMonthDataYearly per
 * element; an absent key leaves the list null rather than empty.
 */
package com.sollador.cloud.responsemodel.student;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A student's yearly report for one class: the class id and the per-month averages.
 */
public class StudentMonthlyPointsYearwise {

    @SerializedName("class_id")
    private String class_id;

    @SerializedName("months")
    private List<StudentMonthDataYearly> months;

    public String getClass_id() {
        return class_id;
    }

    public List<StudentMonthDataYearly> getMonths() {
        return months;
    }
}
