/*
 * Six string fields, each mapped by Gson to a key that matches its name. Callers build the object
 * through the setters, since no constructor with arguments exists. The organisation key here is
 * organization, not the org_id used by ContentCreatorPosting.
 */
package com.sollador.cloud.requestmodel.contentcreator;

import com.google.gson.annotations.SerializedName;

public final class ContentCreatorSubmit {

    @SerializedName("contentapp_id")
    private String contentapp_id;
    @SerializedName("langcode")
    private String langcode;
    @SerializedName("level")
    private String level;
    @SerializedName("mode")
    private String mode;
    @SerializedName("organization")
    private String organization;
    /**
     * The update value is a string, not a boolean, so any text the caller sets is passed through
     * unchanged.
     */
    @SerializedName("update")
    private String update;

    public final String getContentapp_id() {
        return contentapp_id;
    }

    public final String getLangcode() {
        return langcode;
    }

    public final String getLevel() {
        return level;
    }

    public final String getMode() {
        return mode;
    }

    public final String getOrganization() {
        return organization;
    }

    public final String getUpdate() {
        return update;
    }

    public final void setContentapp_id(String contentapp_id) {
        this.contentapp_id = contentapp_id;
    }

    public final void setLangcode(String langcode) {
        this.langcode = langcode;
    }

    public final void setLevel(String level) {
        this.level = level;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setOrganization(String organization) {
        this.organization = organization;
    }

    public final void setUpdate(String update) {
        this.update = update;
    }
}
