/*
 * Every rating is a String, so Gson sends it as a JSON string, and numeric ratings have to be
 * turned into text before they are set. Unset fields are left out of the body.
 */
package com.sollador.cloud.requestmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Feedback body for createFeedback, as FeedbackFormFragment fills it: the overall rating, the
 * three ratings the feedback list reads back, the remarks and the teacher they are about.
 */
public class SolladorAppFeedbackRequest {

    @SerializedName("rat_avg")
    public String ratAvg;

    @SerializedName("rat_communication")
    public String ratCommunication;

    @SerializedName("rat_content_curriculum")
    public String ratContentCurriculum;

    @SerializedName("rat_exam_assignment_activities")
    public String ratExamAssignmentActivities;

    @SerializedName("remarks")
    public String remarks;

    @SerializedName("teacher_id")
    public String teacherId;
}
