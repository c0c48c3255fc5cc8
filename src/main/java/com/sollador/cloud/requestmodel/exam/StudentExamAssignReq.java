/*
 * Assigns one content app, course and package to several users, along with the
 * ChallengeAppBaseRequest fields. The Java and JSON names differ on purpose in places, so the
 * annotations, not the field names, decide the keys.
 */
package com.sollador.cloud.requestmodel.exam;

import com.sollador.cloud.requestmodel.SolladorChallengeApp.ChallengeAppBaseRequest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentExamAssignReq extends ChallengeAppBaseRequest {

    /**
     * The annotation repeats the field name, so the key stays camelCase contentAppId, unlike
     * content_app_id in SolladorEntranceAssignReq.
     */
    @SerializedName("contentAppId")
    private String contentAppId;

    /**
     * The key is coursecode, all lowercase, while the accessors use courseCode.
     */
    @SerializedName("coursecode")
    private String courseCode;

    @SerializedName("package_id")
    private String packageId;

    /**
     * The Java name says student, but the list is sent under the key user_id as a JSON array, so
     * renaming the field leaves the wire key unchanged.
     */
    @SerializedName("user_id")
    private List<String> studentId;

    public String getContentAppId() {
        return contentAppId;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getPackageId() {
        return packageId;
    }

    public List<String> getStudentId() {
        return studentId;
    }

    public void setContentAppId(String contentAppId) {
        this.contentAppId = contentAppId;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setStudentId(List<String> studentId) {
        this.studentId = studentId;
    }
}
