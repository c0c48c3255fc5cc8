/*
 * Immutable-looking but mutable: the constructor fills every field at once, and the setters can
 * still overwrite any of them afterwards. Gson writes each value under the snake_case key shown in
 * its annotation. No constructor without arguments is declared, so Java callers must supply all
 * seven values at once.
 */
package com.sollador.cloud.requestmodel.coins;

import com.google.gson.annotations.SerializedName;

public final class SolladorExamCoinsReq {

    @SerializedName("student_id")
    private String studentId;
    @SerializedName("org_id")
    private String orgId;
    @SerializedName("content_app_id")
    private String contentAppId;
    @SerializedName("event_id")
    private String eventId;
    /**
     * Both marks are kept as text; no comparison such as granted not exceeding total happens in
     * this class.
     */
    @SerializedName("total_mark")
    private String totalMark;
    @SerializedName("granted_mark")
    private String grantedMark;
    @SerializedName("exam_id")
    private String examId;

    /**
     * All seven parameters are strings in the same order as the fields, so the compiler cannot
     * catch swapped arguments; for example, passing orgId first would silently send it as
     * student_id.
     */
    public SolladorExamCoinsReq(String studentId, String orgId, String contentAppId, String eventId, String totalMark, String grantedMark, String examId) {
        this.studentId = studentId;
        this.orgId = orgId;
        this.contentAppId = contentAppId;
        this.eventId = eventId;
        this.totalMark = totalMark;
        this.grantedMark = grantedMark;
        this.examId = examId;
    }

    public final String getContentAppId() {
        return contentAppId;
    }

    public final String getEventId() {
        return eventId;
    }

    public final String getExamId() {
        return examId;
    }

    public final String getGrantedMark() {
        return grantedMark;
    }

    public final String getOrgId() {
        return orgId;
    }

    public final String getStudentId() {
        return studentId;
    }

    public final String getTotalMark() {
        return totalMark;
    }

    public final void setContentAppId(String contentAppId) {
        this.contentAppId = contentAppId;
    }

    public final void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public final void setExamId(String examId) {
        this.examId = examId;
    }

    public final void setGrantedMark(String grantedMark) {
        this.grantedMark = grantedMark;
    }

    public final void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public final void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public final void setTotalMark(String totalMark) {
        this.totalMark = totalMark;
    }
}
