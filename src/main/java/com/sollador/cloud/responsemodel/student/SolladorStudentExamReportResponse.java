/*
 * Holds one exam report line with syllabus, mark and grade, parsed from JSON by Gson and passed as
 * a Parcelable. All three values stay as strings, and both parcel methods handle them in the same
 * order.
 */
package com.sollador.cloud.responsemodel.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SolladorStudentExamReportResponse implements Parcelable {

    public static final Creator<SolladorStudentExamReportResponse> CREATOR = new Creator<SolladorStudentExamReportResponse>() {
        @Override
        public SolladorStudentExamReportResponse createFromParcel(Parcel in) {
            return new SolladorStudentExamReportResponse(in);
        }

        @Override
        public SolladorStudentExamReportResponse[] newArray(int size) {
            return new SolladorStudentExamReportResponse[size];
        }
    };
    @SerializedName("syllabus")
    private String syllabus;

    /**
     * Kept as a string; callers doing arithmetic must parse it and handle null or non-numeric
     * text.
     */
    @SerializedName("mark")
    private String mark;

    @SerializedName("grade")
    private String grade;

    public SolladorStudentExamReportResponse(Parcel in) {
        syllabus = in.readString();
        mark = in.readString();
        grade = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGrade() {
        return grade;
    }


    public String getMark() {
        return mark;
    }


    public String getSyllabus() {
        return syllabus;
    }


    public void setGrade(String grade) {
        this.grade = grade;
    }


    public void setMark(String mark) {
        this.mark = mark;
    }


    public void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
    }

    /**
     * Order syllabus, mark, grade must match the Parcel constructor; swapping two lines on one
     * side swaps those values on arrival.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(syllabus);
        dest.writeString(mark);
        dest.writeString(grade);
    }
}
