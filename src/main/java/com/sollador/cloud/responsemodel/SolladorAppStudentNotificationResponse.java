/*
 * Gson fills the three private fields from their JSON keys, and callers read them back only
 * through the getters; a key absent from the reply leaves its field null.
 */
package com.sollador.cloud.responsemodel;

import com.google.gson.annotations.SerializedName;

/**
 * One notification sent to a student: its title, message and creation date as received.
 */
public class SolladorAppStudentNotificationResponse {

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("created")
    private String created;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated() {
        return created;
    }
}
