/*
 * Holds one subject entry of a child's details, parsed from JSON by Gson and carried as a
 * Parcelable. SolladorChildDetails keeps a list of these and nests their parcel data inside its
 * own, so the field order here is part of that parent's layout. All eight values are kept as
 * strings, with no parsing or checks.
 */
package com.sollador.cloud.responsemodel.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SolladorChildDetailSubjects implements Parcelable {
    public static final Creator<SolladorChildDetailSubjects> CREATOR = new Creator<SolladorChildDetailSubjects>() {
        @Override
        public SolladorChildDetailSubjects createFromParcel(Parcel in) {
            return new SolladorChildDetailSubjects(in);
        }

        @Override
        public SolladorChildDetailSubjects[] newArray(int size) {
            return new SolladorChildDetailSubjects[size];
        }
    };
    @SerializedName("teacher_id")
    private String teacherId;

    @SerializedName("teacher_name")
    private String teacherName;

    @SerializedName("subject_id")
    private String subjectId;

    @SerializedName("subject_name")
    private String subjectName;

    /**
     * mode_name and mode come from two separate JSON keys and are stored independently; nothing
     * here keeps them consistent with each other.
     */
    @SerializedName("mode_name")
    private String mode_name;

    @SerializedName("mode")
    private String mode;

    @SerializedName("teacher_email")
    private String teacherEmail;

    /**
     * Kept as the raw string from the payload; any numeric use needs parsing by the caller.
     */
    @SerializedName("progress")
    private String progress;

    /**
     * Reads eight strings in the order writeToParcel writes them; because the parent list keeps
     * reading after this element, an order mismatch here also misaligns the parent's later data.
     */
    public SolladorChildDetailSubjects(Parcel in) {
        teacherId = in.readString();
        teacherName = in.readString();
        subjectId = in.readString();
        subjectName = in.readString();
        mode_name = in.readString();
        mode = in.readString();
        teacherEmail = in.readString();
        progress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMode() {
        return mode;
    }


    public String getMode_name() {
        return mode_name;
    }


    public String getProgress() {
        return progress;
    }


    public String getSubjectId() {
        return subjectId;
    }


    public String getSubjectName() {
        return subjectName;
    }


    public String getTeacherEmail() {
        return teacherEmail;
    }


    public String getTeacherId() {
        return teacherId;
    }


    public String getTeacherName() {
        return teacherName;
    }


    public void setMode(String mode) {
        this.mode = mode;
    }


    public void setMode_name(String mode_name) {
        this.mode_name = mode_name;
    }


    public void setProgress(String progress) {
        this.progress = progress;
    }


    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }


    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }


    public void setTeacherEmail(String teacherEmail) {
        this.teacherEmail = teacherEmail;
    }


    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }


    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Order must match the Parcel constructor exactly: teacherId, teacherName, subjectId,
     * subjectName, mode_name, mode, teacherEmail, progress.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teacherId);
        dest.writeString(teacherName);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(mode_name);
        dest.writeString(mode);
        dest.writeString(teacherEmail);
        dest.writeString(progress);
    }
}
