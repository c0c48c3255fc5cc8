/*
 * Exposes getters only. Gson fills id under its field name and the other fields under their
 * annotated keys; for example, teacher_name maps to teacherName even though the table column is
 * called teacherName.
 */
package com.lanmenex.model;

import com.google.gson.annotations.SerializedName;

/**
 * One chat message, stored as a row of the SolladorChatMessage table (columns id, message,
 * teacher_id, owner, teacherName, created). The owner value doubles as the chat row view type.
 */
public class SolladorChatMessage {

    /**
     * Unlike the other fields it has no SerializedName, so a JSON key named id maps to it
     * directly.
     */
    private long id;

    @SerializedName("message")
    private String message;

    @SerializedName("teacher_id")
    private String teacherId;

    /**
     * Being an int, owner reads as 0 when the key is missing.
     */
    @SerializedName("owner")
    private int owner;

    @SerializedName("teacher_name")
    private String teacherName;

    @SerializedName("created")
    private String created;

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public int getOwner() {
        return owner;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getCreated() {
        return created;
    }
}
