/*
 * Gson decodes each of the four keys into its own list of typed items, and a key missing from the
 * reply leaves that list null, so callers must check each level separately. Topic, subtopic and
 * unit items share the same shape: a name, an id and videos.
 */
package com.sollador.cloud.responsemodel.briradex;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A subject's recorded content grouped by level: topics, subtopics, units and entities.
 */
public class StudentSubjectWiseContent {
    @SerializedName("topic_content")
    private List<StudentTopicContent> topicContent;

    @SerializedName("subtopic_content")
    private List<StudentSubTopicContent> subTopicContent;

    @SerializedName("unit_content")
    private List<StudentUnitContent> unitContent;

    @SerializedName("entity_content")
    private List<StudentEntityContent> entityContent;

    public List<StudentTopicContent> getTopicContent() {
        return topicContent;
    }

    public List<StudentSubTopicContent> getSubTopicContent() {
        return subTopicContent;
    }

    public List<StudentUnitContent> getUnitContent() {
        return unitContent;
    }

    public List<StudentEntityContent> getEntityContent() {
        return entityContent;
    }
}
