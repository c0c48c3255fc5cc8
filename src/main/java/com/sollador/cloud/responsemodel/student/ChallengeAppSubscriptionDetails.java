/*
 * Holds one subscription entry for a student, parsed from JSON by Gson and carried as a
 * Parcelable. ChallengeAppChildDetailsResponse nests a list of these, so this class's parcel
 * layout is part of that parent's layout.
 */
package com.sollador.cloud.responsemodel.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChallengeAppSubscriptionDetails implements Parcelable {
    /**
     * Used by the parent's createTypedArrayList to build each list element from the shared parcel.
     */
    public static final Creator<ChallengeAppSubscriptionDetails> CREATOR = new Creator<ChallengeAppSubscriptionDetails>() {
        @Override
        public ChallengeAppSubscriptionDetails createFromParcel(Parcel in) {
            return new ChallengeAppSubscriptionDetails(in);
        }

        @Override
        public ChallengeAppSubscriptionDetails[] newArray(int size) {
            return new ChallengeAppSubscriptionDetails[size];
        }
    };
    @SerializedName("subscription_name")
    private String subscriptionName;

    @SerializedName("month")
    private String month;

    @SerializedName("year")
    private String year;

    @SerializedName("class_id")
    private String classId;

    @SerializedName("class_name")
    private String className;

    /**
     * Reads five strings in writeToParcel's order; since the parent keeps reading after this
     * element, any mismatch here also corrupts every field that follows it in the parent.
     */
    public ChallengeAppSubscriptionDetails(Parcel in) {
        subscriptionName = in.readString();
        month = in.readString();
        year = in.readString();
        classId = in.readString();
        className = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClassId() {
        return classId;
    }


    public String getClassName() {
        return className;
    }


    public String getMonth() {
        return month;
    }


    public String getSubscriptionName() {
        return subscriptionName;
    }


    public String getYear() {
        return year;
    }


    public void setClassId(String classId) {
        this.classId = classId;
    }


    public void setClassName(String className) {
        this.className = className;
    }


    public void setMonth(String month) {
        this.month = month;
    }


    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }


    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Must write exactly what the Parcel constructor reads, in the same order and count.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subscriptionName);
        dest.writeString(month);
        dest.writeString(year);
        dest.writeString(classId);
        dest.writeString(className);
    }
}
