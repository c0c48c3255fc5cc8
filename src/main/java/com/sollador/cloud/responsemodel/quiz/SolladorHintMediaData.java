/*
 * Gson fills the two strings from their keys, and the Parcelable methods let QuestionHints carry
 * lists of these inside its own parcel. The object has no setters, so it stays as parsed.
 */
package com.sollador.cloud.responsemodel.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One media item of a question hint: the media id and its type code, both kept as strings.
 */
public class SolladorHintMediaData implements Parcelable {

    @SerializedName("media_id")
    private String mediaId;

    @SerializedName("media_type")
    private String mediaType;

    public SolladorHintMediaData() {
    }

    /**
     * Reads mediaId then mediaType, the order writeToParcel writes them.
     */
    protected SolladorHintMediaData(Parcel in) {
        mediaId = in.readString();
        mediaType = in.readString();
    }

    /**
     * QuestionHints passes this CREATOR to createTypedArrayList, which calls createFromParcel once
     * per list element.
     */
    public static final Creator<SolladorHintMediaData> CREATOR = new Creator<SolladorHintMediaData>() {
        @Override
        public SolladorHintMediaData createFromParcel(Parcel in) {
            return new SolladorHintMediaData(in);
        }

        @Override
        public SolladorHintMediaData[] newArray(int size) {
            return new SolladorHintMediaData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element writes exactly two strings, so reading a list of n items consumes 2n
        // strings; adding a field here without reading it breaks every element after the first.
        dest.writeString(mediaId);
        dest.writeString(mediaType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }
}
