/*
 * Holds the same content fields as ContentCreatorEditing plus mode, org_id and static_writing.
 * Gson maps each field to a key that matches the field name. There is no constructor with
 * arguments, so callers build it through the setters. A field that is never set stays null and is
 * omitted by default Gson settings.
 */
package com.sollador.cloud.requestmodel.contentcreator;

import com.google.gson.annotations.SerializedName;

public final class ContentCreatorPosting {

    @SerializedName("base_content_id")
    private String base_content_id;
    @SerializedName("content")
    private String content;
    @SerializedName("description")
    private String description;
    /**
     * The mode and static_writing values are free strings; no allowed values are enforced in this
     * class.
     */
    @SerializedName("mode")
    private String mode;
    @SerializedName("org_id")
    private String org_id;
    /**
     * This class uses the key org_id, while ContentCreatorSubmit names the organisation under
     * organization.
     */
    @SerializedName("static_writing")
    private String static_writing;
    /**
     * Boxed Integer: an unset type is null and drops out of default Gson output instead of
     * becoming zero.
     */
    @SerializedName("type")
    private Integer type;
    @SerializedName("url")
    private String url;
    @SerializedName("weight")
    private String weight;

    public final String getBase_content_id() {
        return base_content_id;
    }

    public final String getContent() {
        return content;
    }

    public final String getDescription() {
        return description;
    }

    public final String getMode() {
        return mode;
    }

    public final String getOrg_id() {
        return org_id;
    }

    public final String getStatic_writing() {
        return static_writing;
    }

    public final Integer getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    public final String getWeight() {
        return weight;
    }

    public final void setBase_content_id(String base_content_id) {
        this.base_content_id = base_content_id;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public final void setStatic_writing(String static_writing) {
        this.static_writing = static_writing;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setWeight(String weight) {
        this.weight = weight;
    }


}
