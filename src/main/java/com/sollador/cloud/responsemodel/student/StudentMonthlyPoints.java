/*
 * Holds one month's average mark value, parsed from JSON by Gson and passed as a Parcelable, with
 * both parcel methods using the same two-string order.
 */
package com.sollador.cloud.responsemodel.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StudentMonthlyPoints implements Parcelable {

    public static final Creator<StudentMonthlyPoints> CREATOR = new Creator<StudentMonthlyPoints>() {
        @Override
        public StudentMonthlyPoints createFromParcel(Parcel in) {
            return new StudentMonthlyPoints(in);
        }

        @Override
        public StudentMonthlyPoints[] newArray(int size) {
            return new StudentMonthlyPoints[size];
        }
    };
    /**
     * Stored as the raw string from the payload; any numeric use needs parsing by the caller.
     */
    @SerializedName("avg_marks_earned")
    private String avg_marks_earned;

    @SerializedName("month")
    private String month;

    public StudentMonthlyPoints(Parcel in) {
        avg_marks_earned = in.readString();
        month = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvg_marks_earned() {
        return avg_marks_earned;
    }


    public String getMonth() {
        return month;
    }


    public void setAvg_marks_earned(String avg_marks_earned) {
        this.avg_marks_earned = avg_marks_earned;
    }


    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Writes avg_marks_earned before month, the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avg_marks_earned);
        dest.writeString(month);
    }
}
