/*
 * Holds a media id and a presigned URL that Gson decodes from "media_id" and "presigned_url". It
 * passes them through an Android Parcel as an int followed by a string.
 */
package com.sollador.cloud.responsemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SolladorCloudMediaResponse implements Parcelable {


    @SerializedName("media_id")
    public int mediaId;
    @SerializedName("presigned_url")
    public String preSignedUrl;

    /**
     * Reads the int before the string, matching writeToParcel; changing the order on only one side
     * would misread both values.
     */
    public SolladorCloudMediaResponse(Parcel in) {

        mediaId = in.readInt();
        preSignedUrl = in.readString();
    }

    public static final Creator<SolladorCloudMediaResponse> CREATOR = new Creator<SolladorCloudMediaResponse>() {
        @Override
        public SolladorCloudMediaResponse createFromParcel(Parcel in) {
            return new SolladorCloudMediaResponse(in);
        }

        @Override
        public SolladorCloudMediaResponse[] newArray(int size) {
            return new SolladorCloudMediaResponse[size];
        }
    };

    public int getMediaId() {
        return mediaId;
    }

    public String getPreSignedUrl() {
        return preSignedUrl;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setPreSignedUrl(String preSignedUrl) {
        this.preSignedUrl = preSignedUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mediaId is a primitive int, so an id that was never set travels as 0 rather than null.
        dest.writeInt(mediaId);
        dest.writeString(preSignedUrl);
    }
}
