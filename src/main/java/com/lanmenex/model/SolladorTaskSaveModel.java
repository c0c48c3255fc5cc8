/*
 * Holds one locally saved task draft in three mutable fields with plain getters and setters.
 * Nothing here checks or converts values, so any field may be null. activity_id is a boxed
 * Integer, so an unset id stays null rather than reading as 0.
 */
package com.lanmenex.model;

/**
 * A locally saved draft answer of an assigned task: the activity it belongs to, the typed text and
 * the attachment link.
 */
public class SolladorTaskSaveModel {

    private Integer activity_id;

    private String write_text;

    private String attachement_link;

    public Integer getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(Integer activity_id) {
        this.activity_id = activity_id;
    }

    public String getWrite_text() {
        return write_text;
    }

    public void setWrite_text(String write_text) {
        this.write_text = write_text;
    }

    public String getAttachement_link() {
        return attachement_link;
    }

    public void setAttachement_link(String attachement_link) {
        this.attachement_link = attachement_link;
    }
}
