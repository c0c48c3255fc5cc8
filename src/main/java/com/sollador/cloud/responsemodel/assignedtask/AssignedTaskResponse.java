/*
 * Holds one assigned activity decoded by Gson and carries it between screens as a Parcel. Eleven
 * string fields are written first in a fixed order, then the question, answer and corrected media
 * lists, each rebuilt through its element type's CREATOR. The Parcel constructor mirrors
 * writeToParcel exactly, so both must change together, because one field out of place shifts every
 * value after it. The text fields are stored as received and are not decoded here, and marks and
 * timestamps stay strings with no parsing or range check.
 */
package com.sollador.cloud.responsemodel.assignedtask;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One activity (homework or assignment) assigned to the student. Open and close times are epoch
 * seconds as strings; question, answer and remarks text arrive URL-encoded.
 */
public class AssignedTaskResponse implements Parcelable {

    @SerializedName("activity_id")
    private String activityId;

    @SerializedName("student_activity_id")
    private String studentActivityId;

    @SerializedName("activity_type")
    private String activityType;

    @SerializedName("question_text")
    private String questionText;

    @SerializedName("answer_text")
    private String answerText;

    @SerializedName("activity_open")
    private String activityOpen;

    @SerializedName("activity_close")
    private String activityClose;

    /**
     * totalMarks and marksEarned are text as sent, and nothing here compares them or checks that
     * the earned marks stay within the total.
     */
    @SerializedName("total_marks")
    private String totalMarks;

    @SerializedName("marks_earned")
    private String marksEarned;

    @SerializedName("submitted_on")
    private String submittedOn;

    @SerializedName("remarks")
    private String remarks;

    /**
     * Each media list is null rather than empty when its key is absent, and writeTypedList with
     * createTypedArrayList carries that null through a parcel.
     */
    @SerializedName("question_media")
    private List<SolladorQuestionMedia> questionMedia;

    @SerializedName("answer_media")
    private List<SolladorAnswerMedia> answerMedia;

    @SerializedName("corrected_media")
    private List<SolladorCorrectedMedia> correctedMedia;

    /**
     * No-argument constructor that Gson, and any caller building an empty task, can use.
     */
    public AssignedTaskResponse() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected AssignedTaskResponse(Parcel in) {
        activityId = in.readString();
        studentActivityId = in.readString();
        activityType = in.readString();
        questionText = in.readString();
        answerText = in.readString();
        activityOpen = in.readString();
        activityClose = in.readString();
        totalMarks = in.readString();
        marksEarned = in.readString();
        submittedOn = in.readString();
        remarks = in.readString();
        // The lists are read in the order they were written: question, answer, then corrected
        // media. Swapping two would make a CREATOR read another type's data.
        questionMedia = in.createTypedArrayList(SolladorQuestionMedia.CREATOR);
        answerMedia = in.createTypedArrayList(SolladorAnswerMedia.CREATOR);
        correctedMedia = in.createTypedArrayList(SolladorCorrectedMedia.CREATOR);
    }

    /**
     * Android looks up this CREATOR to rebuild the task, singly or as an array, after a screen
     * hand-off.
     */
    public static final Creator<AssignedTaskResponse> CREATOR = new Creator<AssignedTaskResponse>() {
        @Override
        public AssignedTaskResponse createFromParcel(Parcel in) {
            return new AssignedTaskResponse(in);
        }

        @Override
        public AssignedTaskResponse[] newArray(int size) {
            return new AssignedTaskResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(studentActivityId);
        dest.writeString(activityType);
        dest.writeString(questionText);
        dest.writeString(answerText);
        dest.writeString(activityOpen);
        dest.writeString(activityClose);
        dest.writeString(totalMarks);
        dest.writeString(marksEarned);
        dest.writeString(submittedOn);
        dest.writeString(remarks);
        dest.writeTypedList(questionMedia);
        dest.writeTypedList(answerMedia);
        dest.writeTypedList(correctedMedia);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getStudentActivityId() {
        return studentActivityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getAnswerText() {
        return answerText;
    }

    public String getActivityOpen() {
        return activityOpen;
    }

    public String getActivityClose() {
        return activityClose;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public String getMarksEarned() {
        return marksEarned;
    }

    public String getSubmittedOn() {
        return submittedOn;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<SolladorQuestionMedia> getQuestionMedia() {
        return questionMedia;
    }

    public List<SolladorAnswerMedia> getAnswerMedia() {
        return answerMedia;
    }

    public List<SolladorCorrectedMedia> getCorrectedMedia() {
        return correctedMedia;
    }
}
