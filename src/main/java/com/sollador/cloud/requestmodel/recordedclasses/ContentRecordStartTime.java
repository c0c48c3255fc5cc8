/*
 * Carries what the POST that opens a viewing record needs. All six values are strings set by the
 * constructor, and Gson reads the private fields directly since there are no getters.
 */
package com.sollador.cloud.requestmodel.recordedclasses;

import com.google.gson.annotations.SerializedName;

/**
 * Body sent when playback of a recorded video starts; startTime is epoch seconds as a string.
 */
public class ContentRecordStartTime {
    @SerializedName("video_id")
    private String videoId;

    @SerializedName("student_id")
    private String studentId;

    @SerializedName("content_id")
    private String contentId;

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("meeting_id")
    private String meetingId;

    public ContentRecordStartTime(String videoId, String studentId, String contentId, String contentType, String startTime, String meetingId) {
        this.videoId = videoId;
        this.studentId = studentId;
        this.contentId = contentId;
        this.contentType = contentType;
        this.startTime = startTime;
        this.meetingId = meetingId;
    }

    /**
     * The only setter, so the student id can be replaced after construction while the other values
     * stay as built.
     */
    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
