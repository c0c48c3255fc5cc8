/*
 * Holds one mode entry with its name and course code, parsed from JSON by Gson and passed as a
 * Parcelable. writeToParcel and the Parcel constructor handle the three strings in the same order.
 */
package com.sollador.cloud.responsemodel.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SolladorClassModesResponse implements Parcelable {

    public static final Creator<SolladorClassModesResponse> CREATOR = new Creator<SolladorClassModesResponse>() {
        @Override
        public SolladorClassModesResponse createFromParcel(Parcel in) {
            return new SolladorClassModesResponse(in);
        }

        @Override
        public SolladorClassModesResponse[] newArray(int size) {
            return new SolladorClassModesResponse[size];
        }
    };
    @SerializedName("mode")
    private String mode;

    /**
     * Filled from the JSON key "name", not "mode_name" or "modeName"; a payload using either of
     * those leaves this null.
     */
    @SerializedName("name")
    private String modeName;

    @SerializedName("course_code")
    private String courseCode;

    public SolladorClassModesResponse(Parcel in) {
        mode = in.readString();
        modeName = in.readString();
        courseCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCourseCode() {
        return courseCode;
    }


    public String getMode() {
        return mode;
    }


    public String getModeName() {
        return modeName;
    }


    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }


    public void setMode(String mode) {
        this.mode = mode;
    }


    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    /**
     * Must write mode, modeName and courseCode in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mode);
        dest.writeString(modeName);
        dest.writeString(courseCode);
    }
}
