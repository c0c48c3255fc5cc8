/*
 * Plain Gson model for one archived recording. Gson sets the private fields by reflection from the
 * JSON keys named in SerializedName, and the getters only read them back, so a key absent from the
 * JSON leaves its field null.
 */
package com.sollador.cloud.responsemodel.student;

import com.google.gson.annotations.SerializedName;

/**
 * One recorded live class video in the archive list: its id, title text, creation date, the
 * content it belongs to, the meeting it was recorded from and its total and remaining durations.
 */
public class LiveClassVideoResp {

    @SerializedName("id")
    private String id;

    @SerializedName("content")
    private String content;

    @SerializedName("created")
    private String created;

    @SerializedName("content_id")
    private String contentId;

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("meeting_id")
    private String meetingId;

    /**
     * Both durations arrive as strings, and no unit or format is checked here, so callers must
     * parse them before doing arithmetic.
     */
    @SerializedName("total_duration")
    private String totalDuration;

    @SerializedName("remaining_time")
    private String remainingTime;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public String getRemainingTime() {
        return remainingTime;
    }
}
