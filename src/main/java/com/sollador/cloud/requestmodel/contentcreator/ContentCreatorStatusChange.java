/*
 * Three Gson-mapped fields for changing a content app's status; the status and type are boxed
 * integers, and contentapp_id is a string.
 */
package com.sollador.cloud.requestmodel.contentcreator;

import com.google.gson.annotations.SerializedName;

public final class ContentCreatorStatusChange {

    @SerializedName("contentapp_id")
    private String contentapp_id;
    /**
     * An unset status or type stays null, and default Gson settings omit the key rather than
     * sending zero.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("type")
    private Integer type;

    public final String getContentapp_id() {
        return contentapp_id;
    }

    public final Integer getStatus() {
        return status;
    }

    public final Integer getType() {
        return type;
    }

    public final void setContentapp_id(String contentapp_id) {
        this.contentapp_id = contentapp_id;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
