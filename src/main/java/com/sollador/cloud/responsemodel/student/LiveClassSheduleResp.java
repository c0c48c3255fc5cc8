/*
 * Gson fills this model from the server's JSON by the SerializedName keys, and it crosses between
 * screens as a Parcelable. writeToParcel flattens the seven strings in a fixed order, and CREATOR
 * rebuilds an object through the protected Parcel constructor, which reads them back in that same
 * order.
 */
package com.sollador.cloud.responsemodel.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One scheduled live class: subject, teacher, the open and close times (epoch seconds as text) and
 * the meeting id and password used to join it. Passed to the join dialog as a Parcelable.
 */
public class LiveClassSheduleResp implements Parcelable {

    /**
     * The Android framework finds this field by name when unparcelling; newArray lets it build
     * typed arrays of the model.
     */
    public static final Creator<LiveClassSheduleResp> CREATOR = new Creator<LiveClassSheduleResp>() {
        @Override
        public LiveClassSheduleResp createFromParcel(Parcel in) {
            return new LiveClassSheduleResp(in);
        }

        @Override
        public LiveClassSheduleResp[] newArray(int size) {
            return new LiveClassSheduleResp[size];
        }
    };

    @SerializedName("subject_name")
    private String subjectName;

    @SerializedName("teacher_firstname")
    private String teacherFirstName;

    @SerializedName("teacher_lastname")
    private String teacherLastName;

    /**
     * Kept as the text the JSON delivers, so callers must parse it before comparing open and close
     * times.
     */
    @SerializedName("timeopen")
    private String timeopen;

    @SerializedName("timeclose")
    private String timeclose;

    @SerializedName("meeting_id")
    private String meetingId;

    @SerializedName("passive_password")
    private String passivePassword;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected LiveClassSheduleResp(Parcel in) {
        // Each readString takes the next value in the parcel, so moving one line here without the
        // same move in writeToParcel would shift values into the wrong fields, for example the
        // meeting id into the password.
        subjectName = in.readString();
        teacherFirstName = in.readString();
        teacherLastName = in.readString();
        timeopen = in.readString();
        timeclose = in.readString();
        meetingId = in.readString();
        passivePassword = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so an absent field survives
        // the round trip as null rather than empty.
        dest.writeString(subjectName);
        dest.writeString(teacherFirstName);
        dest.writeString(teacherLastName);
        dest.writeString(timeopen);
        dest.writeString(timeclose);
        dest.writeString(meetingId);
        dest.writeString(passivePassword);
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacherFirstName() {
        return teacherFirstName;
    }

    public String getTeacherLastName() {
        return teacherLastName;
    }

    public String getTimeopen() {
        return timeopen;
    }

    public String getTimeclose() {
        return timeclose;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getPassivePassword() {
        return passivePassword;
    }
}
