/*
 * Gson fills five strings from the student's stored response, and the Parcelable methods let it
 * ride inside a question's userResponse list. Both methods handle the fields in one order: mark,
 * optionId, userText, mediaId, mediaType. There are no setters, so the response stays as the
 * server sent it.
 */
package com.sollador.cloud.responsemodel.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The student's own response to a question. mark is a string (callers parse it with
 * Float.parseFloat after a null check); optionId is the chosen option for option questions,
 * mediaId and mediaType the uploaded answer for media questions.
 */
public class SolladorQuizUserRes implements Parcelable {

    /**
     * A string such as "1.5" becomes 1.5f through Float.parseFloat; a null value must be caught
     * first, because parsing null throws.
     */
    @SerializedName("mark")
    private String mark;

    @SerializedName("option_id")
    private String optionId;

    @SerializedName("user_text")
    private String userText;

    @SerializedName("media_id")
    private String mediaId;

    @SerializedName("media_type")
    private String mediaType;

    public SolladorQuizUserRes() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them.
     */
    protected SolladorQuizUserRes(Parcel in) {
        // mark is read first because writeToParcel writes it first; a parcel has no field names to
        // recover from a swap.
        mark = in.readString();
        optionId = in.readString();
        userText = in.readString();
        mediaId = in.readString();
        mediaType = in.readString();
    }

    public static final Creator<SolladorQuizUserRes> CREATOR = new Creator<SolladorQuizUserRes>() {
        @Override
        public SolladorQuizUserRes createFromParcel(Parcel in) {
            return new SolladorQuizUserRes(in);
        }

        @Override
        public SolladorQuizUserRes[] newArray(int size) {
            return new SolladorQuizUserRes[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mark);
        dest.writeString(optionId);
        dest.writeString(userText);
        dest.writeString(mediaId);
        dest.writeString(mediaType);
    }

    @Override
    public int describeContents() {
        // 0, since nothing in the parcel is a file descriptor.
        return 0;
    }

    public String getMark() {
        return mark;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getUserText() {
        return userText;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }
}
