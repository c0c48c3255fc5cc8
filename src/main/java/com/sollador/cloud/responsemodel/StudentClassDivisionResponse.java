/*
 * Holds one division decoded by Gson and parcelled as five strings in a fixed order, so it can
 * travel inside a class's divisions list, which writes each division with writeTypedList and reads
 * it back through this CREATOR. The Parcel constructor and writeToParcel must list the fields in
 * the same order. No field is parsed or checked here, so the dates and the common flag stay as
 * text.
 */
package com.sollador.cloud.responsemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One division (batch) of a class: its id and name, start and end dates (epoch seconds as text)
 * and the common-division flag ("1" marks the shared division that the lists hide).
 */
public class StudentClassDivisionResponse implements Parcelable {

    /**
     * SolladorAppGetClassName's createTypedArrayList calls this to rebuild each division of a
     * class.
     */
    public static final Creator<StudentClassDivisionResponse> CREATOR = new Creator<StudentClassDivisionResponse>() {
        @Override
        public StudentClassDivisionResponse createFromParcel(Parcel in) {
            return new StudentClassDivisionResponse(in);
        }

        @Override
        public StudentClassDivisionResponse[] newArray(int size) {
            return new StudentClassDivisionResponse[size];
        }
    };

    @SerializedName("division_id")
    private String divisionId;

    @SerializedName("division_name")
    private String divisionName;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    /**
     * Kept as raw text; a missing key leaves it null rather than any flag value.
     */
    @SerializedName("common_div")
    private String commonDiv;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected StudentClassDivisionResponse(Parcel in) {
        divisionId = in.readString();
        divisionName = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        commonDiv = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(divisionId);
        dest.writeString(divisionName);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(commonDiv);
    }

    public String getDivisionId() {
        return divisionId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCommonDiv() {
        return commonDiv;
    }
}
