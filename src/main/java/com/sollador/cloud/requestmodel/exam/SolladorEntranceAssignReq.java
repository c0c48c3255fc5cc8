/*
 * Assigns one content app and package to several students for given months and a year. Only
 * contentAppId, packageId and studentId carry snake_case annotations, so month and year keep their
 * field names as keys.
 */
package com.sollador.cloud.requestmodel.exam;

import com.sollador.cloud.requestmodel.SolladorChallengeApp.ChallengeAppBaseRequest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SolladorEntranceAssignReq extends ChallengeAppBaseRequest {

    @SerializedName("content_app_id")
    private String contentAppId;

    /**
     * A list of month strings; this class does not validate the values.
     */
    private List<String> month;

    @SerializedName("package_id")
    private String packageId;

    /**
     * The key is singular, but the field holds a list, so Gson writes it as a JSON array of ids.
     */
    @SerializedName("student_id")
    private List<String> studentId;

    /**
     * The year is a string; no numeric range is enforced here.
     */
    private String year;

    public String getContentAppId() {
        return contentAppId;
    }

    public List<String> getMonth() {
        return month;
    }

    public String getPackageId() {
        return packageId;
    }

    public List<String> getStudentId() {
        return studentId;
    }

    public String getYear() {
        return year;
    }

    public void setContentAppId(String contentAppId) {
        this.contentAppId = contentAppId;
    }

    public void setMonth(List<String> month) {
        this.month = month;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setStudentId(List<String> studentId) {
        this.studentId = studentId;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
