/*
 * A Parcelable subject record that Gson fills from the subject JSON and that screens pass inside
 * intents, for example as the MODE list. Its fifteen strings go into a parcel one after another
 * with no field names, so the position of a value is all that tells the reader which field it
 * belongs to. Adding, removing or reordering a field therefore means changing the constructor, the
 * Parcel constructor and writeToParcel together. teacherMobile, subjectId, subjectName and
 * teacherUsername have no getter.
 */
package com.lanmenex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One subject (class mode) of a student, with its teacher. Every value is a string that may be
 * null. SolladorStudentDetails writes each subject inline with writeToParcel and reads it back
 * through CREATOR, so the read and write orders below must stay the same.
 */
public class SolladorSubjects implements Parcelable {

    /**
     * Android finds this static field by its name to rebuild subjects, for example in
     * getParcelableArrayListExtra or getParcelableExtra. It only delegates to the Parcel
     * constructor.
     */
    public static final Creator<SolladorSubjects> CREATOR = new Creator<SolladorSubjects>() {
        @Override
        public SolladorSubjects createFromParcel(Parcel in) {
            return new SolladorSubjects(in);
        }

        @Override
        public SolladorSubjects[] newArray(int size) {
            // Used when a parcel holds an array of subjects; the slots start out null.
            return new SolladorSubjects[size];
        }
    };

    @SerializedName("teacher_id")
    private String teacherId;

    @SerializedName("teacher_name")
    private String teacherName;

    @SerializedName("teacher_firstname")
    private String teacherFirstname;

    @SerializedName("teacher_lastname")
    private String teacherLastname;

    @SerializedName("teacher_email")
    private String teacherEmail;

    @SerializedName("teacher_mobile")
    private String teacherMobile;

    @SerializedName("subject_id")
    private String subjectId;

    @SerializedName("subject_name")
    private String subjectName;

    @SerializedName("mode_name")
    private String modeName;

    /**
     * The key that the screens shown pass on to load a subject's content: loadTopics in Explore
     * and loadContentVideos in recorded classes both take getMode().
     */
    @SerializedName("mode")
    private String mode;

    /**
     * The only field named with the JSON's underscore; its getter is getCourse_code.
     */
    @SerializedName("course_code")
    private String course_code;

    @SerializedName("mode_level")
    private String modeLevel;

    /**
     * Kept as the received string; it is not parsed into a number.
     */
    @SerializedName("progress")
    private String progress;

    @SerializedName("sch_state")
    private String schState;

    @SerializedName("teacher_username")
    private String teacherUsername;

    /**
     * All fields in declaration order; the ninth is the mode name, which is the label the subject
     * lists show (LiveClassScheduleActivity builds an "all subjects" entry with only that set).
     */
    public SolladorSubjects(String teacherId, String teacherName, String teacherFirstname,
                            String teacherLastname, String teacherEmail, String teacherMobile,
                            String subjectId, String subjectName, String modeName, String mode,
                            String course_code, String modeLevel, String progress, String schState,
                            String teacherUsername) {
        // Plain assignments with no null checks, so every argument may be null.
        this.teacherId = teacherId;
        this.teacherName = teacherName;
        this.teacherFirstname = teacherFirstname;
        this.teacherLastname = teacherLastname;
        this.teacherEmail = teacherEmail;
        this.teacherMobile = teacherMobile;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.modeName = modeName;
        this.mode = mode;
        this.course_code = course_code;
        this.modeLevel = modeLevel;
        this.progress = progress;
        this.schState = schState;
        this.teacherUsername = teacherUsername;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected SolladorSubjects(Parcel in) {
        // Each readString takes the next value in the parcel, so reading one field too few or too
        // many shifts every field after it. readString gives back null where null was written, so
        // null fields survive the round trip.
        teacherId = in.readString();
        teacherName = in.readString();
        teacherFirstname = in.readString();
        teacherLastname = in.readString();
        teacherEmail = in.readString();
        teacherMobile = in.readString();
        subjectId = in.readString();
        subjectName = in.readString();
        modeName = in.readString();
        mode = in.readString();
        course_code = in.readString();
        modeLevel = in.readString();
        progress = in.readString();
        schState = in.readString();
        teacherUsername = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 states that the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are not used, because every field is a plain string. Example: a subject with
        // only modeName set writes eight nulls, then the name, then six nulls, and reading it back
        // puts the name in the same ninth slot.
        dest.writeString(teacherId);
        dest.writeString(teacherName);
        dest.writeString(teacherFirstname);
        dest.writeString(teacherLastname);
        dest.writeString(teacherEmail);
        dest.writeString(teacherMobile);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(modeName);
        dest.writeString(mode);
        dest.writeString(course_code);
        dest.writeString(modeLevel);
        dest.writeString(progress);
        dest.writeString(schState);
        dest.writeString(teacherUsername);
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherFirstname() {
        return teacherFirstname;
    }

    public String getTeacherLastname() {
        return teacherLastname;
    }

    public String getTeacherEmail() {
        return teacherEmail;
    }

    public String getModeName() {
        return modeName;
    }

    public String getMode() {
        return mode;
    }

    public String getCourse_code() {
        return course_code;
    }

    public String getModeLevel() {
        return modeLevel;
    }

    public String getProgress() {
        return progress;
    }

    public String getSchState() {
        return schState;
    }
}
