/*
 * Holds one answer media item decoded by Gson and parcelled as two strings, the id then the type
 * code, so it can sit in AssignedTaskResponse's answerMedia list.
 */
package com.sollador.cloud.responsemodel.assignedtask;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One media item attached by the student to an answer; answerMedia holds the media type code
 * ("108" audio, "109" video, "110" pdf, "111" jpg, "113" png).
 */
public class SolladorAnswerMedia implements Parcelable {

    @SerializedName("answer_media_id")
    private String answerMediaId;

    /**
     * The type code stays text, and nothing here maps it to a type or rejects an unknown code.
     */
    @SerializedName("answer_media")
    private String answerMedia;

    public SolladorAnswerMedia() {
    }

    /**
     * Reads the id and then the type code, the order writeToParcel writes them;
     * AssignedTaskResponse rebuilds each list item through CREATOR, which calls this.
     */
    protected SolladorAnswerMedia(Parcel in) {
        answerMediaId = in.readString();
        answerMedia = in.readString();
    }

    public static final Creator<SolladorAnswerMedia> CREATOR = new Creator<SolladorAnswerMedia>() {
        @Override
        public SolladorAnswerMedia createFromParcel(Parcel in) {
            return new SolladorAnswerMedia(in);
        }

        @Override
        public SolladorAnswerMedia[] newArray(int size) {
            return new SolladorAnswerMedia[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answerMediaId);
        dest.writeString(answerMedia);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAnswerMediaId() {
        return answerMediaId;
    }

    public String getAnswerMedia() {
        return answerMedia;
    }
}
