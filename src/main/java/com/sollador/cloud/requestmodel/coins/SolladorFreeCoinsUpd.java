/*
 * Describes a change to a student's free coin count, carrying snake_case keys for Gson. It
 * declares no constructor, so callers start from the implicit empty one and fill fields through
 * the setters. Any field left unset stays null, and default Gson settings leave null fields out of
 * the JSON entirely.
 */
package com.sollador.cloud.requestmodel.coins;

import com.google.gson.annotations.SerializedName;

public final class SolladorFreeCoinsUpd {

    @SerializedName("content_app_id")
    private String contentAppId;
    /**
     * The deducted and incremented counts are strings, not numbers, so no arithmetic or sign check
     * happens here; a caller may set both, one or neither.
     */
    @SerializedName("deducted_count")
    private String deductedCount;
    @SerializedName("event_id")
    private String eventId;
    @SerializedName("event_type")
    private String eventType;
    /**
     * The expiry value is free text; this class applies no date format or parsing to it.
     */
    @SerializedName("expiry")
    private String expiry;
    @SerializedName("incremented_count")
    private String incrementedCount;
    @SerializedName("org_id")
    private String orgId;
    /**
     * Status and type are plain strings, and no set of allowed values is enforced in this class.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("student_id")
    private String studentId;
    @SerializedName("type")
    private String type;

    public final String getContentAppId() {
        return contentAppId;
    }

    public final String getDeductedCount() {
        return deductedCount;
    }

    public final String getEventId() {
        return eventId;
    }

    public final String getEventType() {
        return eventType;
    }

    public final String getExpiry() {
        return expiry;
    }

    public final String getIncrementedCount() {
        return incrementedCount;
    }

    public final String getOrgId() {
        return orgId;
    }

    public final String getStatus() {
        return status;
    }

    public final String getStudentId() {
        return studentId;
    }

    public final String getType() {
        return type;
    }

    public final void setContentAppId(String contentAppId) {
        this.contentAppId = contentAppId;
    }

    public final void setDeductedCount(String deductedCount) {
        this.deductedCount = deductedCount;
    }

    public final void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public final void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public final void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public final void setIncrementedCount(String incrementedCount) {
        this.incrementedCount = incrementedCount;
    }

    public final void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
