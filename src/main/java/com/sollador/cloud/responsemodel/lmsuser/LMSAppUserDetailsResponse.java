/*
 * Read-only holder that Gson fills by reflection from the four annotated keys; each getter returns
 * the parsed string, or null when the reply lacks that key.
 */
package com.sollador.cloud.responsemodel.lmsuser;

import com.google.gson.annotations.SerializedName;

/**
 * Details of the logged-in LMS user: user name, student id, email and mobile number.
 */
public class LMSAppUserDetailsResponse {

    @SerializedName("username")
    private String username;

    @SerializedName("student_id")
    private String studentId;

    @SerializedName("email")
    private String email;

    /**
     * The mobile number stays a string, so any leading zeros or plus sign come through unchanged.
     */
    @SerializedName("mobile")
    private String mobile;

    public String getUsername() {
        return username;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
