/*
 * Holds a sub-topic decoded by Gson and moves it between screens as a Parcel. The nested source
 * travels through writeParcelable and readParcelable, so its class must itself be Parcelable,
 * while the fields around it are plain strings. writeToParcel and the Parcel constructor share one
 * order (base id, content, source, completed, favourite flag, progress id, start, end) and must
 * change together. studentProgressId is the only field with a setter.
 */
package com.sollador.cloud.responsemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sollador.cloud.responsemodel.test.SolladorAppSourceRes;

/**
 * One sub-topic of a topic: its base id, title, source content (media, description, url), the
 * student's completion, favourite flag and progress id, and an optional schedule window given in
 * epoch seconds as text. Passed between screens as a Parcelable.
 */
public class SolladorAppSubTopicResponse implements Parcelable {

    /**
     * Lets Android rebuild sub-topics from a Parcel, singly or as an array, through the protected
     * constructor.
     */
    public static final Creator<SolladorAppSubTopicResponse> CREATOR = new Creator<SolladorAppSubTopicResponse>() {
        @Override
        public SolladorAppSubTopicResponse createFromParcel(Parcel in) {
            return new SolladorAppSubTopicResponse(in);
        }

        @Override
        public SolladorAppSubTopicResponse[] newArray(int size) {
            return new SolladorAppSubTopicResponse[size];
        }
    };

    @SerializedName("base_id")
    private String baseId;

    @SerializedName("content")
    private String content;

    @SerializedName("source")
    private SolladorAppSourceRes source;

    /**
     * completed, studentImportant and the schedule times are kept as the raw server text, and
     * nothing here parses them or checks that start comes before end.
     */
    @SerializedName("completed")
    private String completed;

    @SerializedName("student_important")
    private String studentImportant;

    @SerializedName("student_progress_id")
    private String studentProgressId;

    @SerializedName("scheduled_start_time")
    private String scheduledStartTime;

    @SerializedName("scheduled_end_time")
    private String scheduledEndTime;

    /**
     * Reads the fields in the order writeToParcel writes them; the source is written with its
     * class name, so a null source reads back as null.
     */
    protected SolladorAppSubTopicResponse(Parcel in) {
        baseId = in.readString();
        content = in.readString();
        // The class loader of SolladorAppSourceRes lets the parcel find the class named by
        // writeParcelable ahead of the source's own data.
        source = in.readParcelable(SolladorAppSourceRes.class.getClassLoader());
        completed = in.readString();
        studentImportant = in.readString();
        studentProgressId = in.readString();
        scheduledStartTime = in.readString();
        scheduledEndTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(baseId);
        dest.writeString(content);
        dest.writeParcelable(source, flags);
        dest.writeString(completed);
        dest.writeString(studentImportant);
        dest.writeString(studentProgressId);
        dest.writeString(scheduledStartTime);
        dest.writeString(scheduledEndTime);
    }

    public String getBaseId() {
        return baseId;
    }

    public String getContent() {
        return content;
    }

    public SolladorAppSourceRes getSource() {
        return source;
    }

    public String getCompleted() {
        return completed;
    }

    public String getStudentImportant() {
        return studentImportant;
    }

    public String getStudentProgressId() {
        return studentProgressId;
    }

    /**
     * Lets the client replace the progress id after decoding, and because writeToParcel includes
     * it, the new value survives a hand-off to another screen.
     */
    public void setStudentProgressId(String studentProgressId) {
        this.studentProgressId = studentProgressId;
    }

    public String getScheduledStartTime() {
        return scheduledStartTime;
    }

    public String getScheduledEndTime() {
        return scheduledEndTime;
    }
}
