/*
 * Holds one child's class and progress details, filled from JSON by Gson through the
 * @SerializedName keys and passed between Android components as a Parcelable. writeToParcel writes
 * eleven strings and then the subjects list, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order. Each subject is parcelled through
 * SolladorChildDetailSubjects' own methods, so that class's field order is part of this one's
 * parcel layout. Accessors have no checks, so any field, including the list, can be null.
 */
package com.sollador.cloud.responsemodel.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SolladorChildDetails implements Parcelable {
    /**
     * Android finds this field by the name CREATOR when unparcelling; newArray returns an array of
     * the given size filled with nulls.
     */
    public static final Creator<SolladorChildDetails> CREATOR = new Creator<SolladorChildDetails>() {
        @Override
        public SolladorChildDetails createFromParcel(Parcel in) {
            return new SolladorChildDetails(in);
        }

        @Override
        public SolladorChildDetails[] newArray(int size) {
            return new SolladorChildDetails[size];
        }
    };
    /**
     * Bound to the JSON key "id", unlike ChallengeAppChildDetailsResponse, which reads its id from
     * "student_id".
     */
    @SerializedName("id")
    private String id;

    @SerializedName("username")
    private String username;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("email")
    private String email;

    @SerializedName("content_app_id")
    private String contentAppId;

    @SerializedName("overall_progress")
    private String overallProgress;

    @SerializedName("division_name")
    private String divisionName;

    @SerializedName("class_name")
    private String className;

    @SerializedName("class_in_charge")
    private String classInCharge;

    @SerializedName("class_in_charge_name")
    private String classInChargeName;

    @SerializedName("class_in_charge_email")
    private String classInChargeEmail;

    @SerializedName("subjects")
    private List<SolladorChildDetailSubjects> subjects;

    /**
     * Reads in the exact order writeToParcel writes; the subjects list comes last in both, so a
     * field added after it must be added after it on both sides.
     */
    public SolladorChildDetails(Parcel in) {
        id = in.readString();
        username = in.readString();
        firstname = in.readString();
        email = in.readString();
        contentAppId = in.readString();
        overallProgress = in.readString();
        divisionName = in.readString();
        className = in.readString();
        classInCharge = in.readString();
        classInChargeName = in.readString();
        classInChargeEmail = in.readString();
        // Builds the list with SolladorChildDetailSubjects.CREATOR; a list written as null comes
        // back as null, not as an empty list.
        subjects = in.createTypedArrayList(SolladorChildDetailSubjects.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClassInCharge() {
        return classInCharge;
    }


    public String getClassInChargeEmail() {
        return classInChargeEmail;
    }


    public String getClassInChargeName() {
        return classInChargeName;
    }


    public String getClassName() {
        return className;
    }


    public String getContentAppId() {
        return contentAppId;
    }


    public String getDivisionName() {
        return divisionName;
    }


    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }


    public String getId() {
        return id;
    }


    public String getOverallProgress() {
        return overallProgress;
    }

    /**
     * Returns the stored list itself, so caller changes affect this object and what is later
     * parcelled.
     */
    public List<SolladorChildDetailSubjects> getSubjects() {
        return subjects;
    }


    public String getUsername() {
        return username;
    }


    public void setClassInCharge(String classInCharge) {
        this.classInCharge = classInCharge;
    }


    public void setClassInChargeEmail(String classInChargeEmail) {
        this.classInChargeEmail = classInChargeEmail;
    }


    public void setClassInChargeName(String classInChargeName) {
        this.classInChargeName = classInChargeName;
    }


    public void setClassName(String className) {
        this.className = className;
    }


    public void setContentAppId(String contentAppId) {
        this.contentAppId = contentAppId;
    }


    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }


    public void setEmail(String email) {
        this.email = email;
    }


    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setOverallProgress(String overallProgress) {
        this.overallProgress = overallProgress;
    }


    public void setSubjects(List<SolladorChildDetailSubjects> subjects) {
        this.subjects = subjects;
    }


    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(firstname);
        dest.writeString(email);
        dest.writeString(contentAppId);
        dest.writeString(overallProgress);
        dest.writeString(divisionName);
        dest.writeString(className);
        dest.writeString(classInCharge);
        dest.writeString(classInChargeName);
        dest.writeString(classInChargeEmail);
        // Writes the element count and then each subject's fields; a null list is written as a
        // marker that the constructor turns back into null.
        dest.writeTypedList(subjects);
    }
}
