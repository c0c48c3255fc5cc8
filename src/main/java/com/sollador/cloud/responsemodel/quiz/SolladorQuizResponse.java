/*
 * Gson fills the one string from "marks_earned", and the Parcelable methods carry it between
 * components as a single string. A null mark is written and read back as null, so an unmarked
 * attempt stays distinct from a mark of "0".
 */
package com.sollador.cloud.responsemodel.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A quiz entry from the quiz and quiz-record endpoints. The tree reads only the marks earned
 * (kept as a string, null when the attempt is not marked yet).
 */
public class SolladorQuizResponse implements Parcelable {

    @SerializedName("marks_earned")
    private String marksEarned;

    public SolladorQuizResponse() {
    }

    /**
     * Reads the single string that writeToParcel writes; any field added later must be read here
     * in the same position.
     */
    protected SolladorQuizResponse(Parcel in) {
        marksEarned = in.readString();
    }

    public static final Creator<SolladorQuizResponse> CREATOR = new Creator<SolladorQuizResponse>() {
        @Override
        public SolladorQuizResponse createFromParcel(Parcel in) {
            return new SolladorQuizResponse(in);
        }

        @Override
        public SolladorQuizResponse[] newArray(int size) {
            return new SolladorQuizResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(marksEarned);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMarksEarned() {
        return marksEarned;
    }
}
