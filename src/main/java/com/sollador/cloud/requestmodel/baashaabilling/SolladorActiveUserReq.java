/*
 * Holds one organisation id, one student id and a free-text description as a Gson-mapped body;
 * Gson reads the fields directly, so the accessors serve only Java callers.
 */
package com.sollador.cloud.requestmodel.baashaabilling;

import com.google.gson.annotations.SerializedName;

public class SolladorActiveUserReq {

    /**
     * This field has no annotation, so under default Gson naming its JSON key is the field name
     * itself.
     */
    public String description;

    @SerializedName("org_id")
    public String orgId;
    @SerializedName("student_id")
    public String studentId;

    public String getDescription() {
        return description;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
