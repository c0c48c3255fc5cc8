/*
 * Fields are set only by the constructor and sent as end_time and meeting_id. The record to close
 * is named by the id in the PUT path, not in this body.
 */
package com.sollador.cloud.requestmodel.recordedclasses;

import com.google.gson.annotations.SerializedName;

/**
 * Body sent when playback of a recorded video stops; endTime is epoch seconds as a string.
 */
public class ContentRecordEndTime {
    @SerializedName("end_time")
    private String endTime;

    @SerializedName("meeting_id")
    private String meetingId;

    public ContentRecordEndTime(String endTime, String meetingId) {
        this.endTime = endTime;
        this.meetingId = meetingId;
    }
}
