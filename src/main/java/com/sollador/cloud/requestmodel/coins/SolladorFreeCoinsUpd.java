package com.sollador.cloud.requestmodel.coins;

import g.f.c.z.b;

/**
 * Every field is a string, including the counts and the expiry. Nothing here parses or
 * range-checks them.
 */
public final class SolladorFreeCoinsUpd {

    @b("content_app_id")
    private String contentAppId;
    /**
     * deductedCount and incrementedCount are independent fields. Nothing here keeps them
     * consistent with each other.
     */
    @b("deducted_count")
    private String deductedCount;
    @b("event_id")
    private String eventId;
    @b("event_type")
    private String eventType;
    @b("expiry")
    private String expiry;
    @b("incremented_count")
    private String incrementedCount;
    @b("org_id")
    private String orgId;
    @b("status")
    private String status;
    @b("student_id")
    private String studentId;
    @b("type")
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
