/*
 * Moves a list of students into one division of an organisation. All three fields use snake_case
 * keys.
 */
package com.sollador.cloud.requestmodel.exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentDivisionTransferReq {

    @SerializedName("division_id")
    private String divisionId;

    @SerializedName("org_id")
    private String orgId;

    /**
     * The key is singular, but Gson writes this field as a JSON array of student ids.
     */
    @SerializedName("student_id")
    private List<String> studentId;

    public String getDivisionId() {
        return divisionId;
    }

    public String getOrgId() {
        return orgId;
    }

    public List<String> getStudentId() {
        return studentId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setStudentId(List<String> studentId) {
        this.studentId = studentId;
    }
}
