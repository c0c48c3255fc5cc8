/*
 * Gson fills the name, content id and videos from their JSON keys, and there are no setters; an
 * absent video key leaves the list null rather than empty.
 */
package com.sollador.cloud.responsemodel.briradex;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One topic of a subject's recorded content: its name, content id and recorded videos.
 */
public class StudentTopicContent {
    @SerializedName("content")
    private String content;

    @SerializedName("content_id")
    private String contentId;

    @SerializedName("video")
    private List<RecordedVideoContents> video;

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public List<RecordedVideoContents> getVideo() {
        return video;
    }
}
