/*
 * Holds a topic decoded by Gson and passes it between screens as a Parcel of four values: two
 * strings, the source as a nested Parcelable, then the completion string. writeToParcel and the
 * Parcel constructor must keep that same order. source is a public field, so it can be replaced
 * without a setter, and a null source is written and read back as null.
 */
package com.sollador.cloud.responsemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sollador.cloud.responsemodel.test.SolladorAppSourceRes;

/**
 * One topic of a subject: its base id, class mode, source content (title, status, media) and the
 * student's completion value (a whole number as text). Passed between screens as a Parcelable.
 */
public class SolladorTopicResponse implements Parcelable {

    public static final Creator<SolladorTopicResponse> CREATOR = new Creator<SolladorTopicResponse>() {
        @Override
        public SolladorTopicResponse createFromParcel(Parcel in) {
            return new SolladorTopicResponse(in);
        }

        @Override
        public SolladorTopicResponse[] newArray(int size) {
            return new SolladorTopicResponse[size];
        }
    };

    @SerializedName("base_id")
    private String baseId;

    @SerializedName("mode")
    private String mode;

    /** Public because callers read it directly as well as through getSource. */
    @SerializedName("source")
    public SolladorAppSourceRes source;

    /**
     * completed stays as text, and turning it into a number is left to the caller.
     */
    @SerializedName("completed")
    private String completed;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SolladorTopicResponse(Parcel in) {
        baseId = in.readString();
        mode = in.readString();
        // readParcelable uses this class loader to resolve the class name that writeParcelable
        // stored ahead of the source's data.
        source = in.readParcelable(SolladorAppSourceRes.class.getClassLoader());
        completed = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(baseId);
        dest.writeString(mode);
        dest.writeParcelable(source, flags);
        dest.writeString(completed);
    }

    public String getBaseId() {
        return baseId;
    }

    public String getMode() {
        return mode;
    }

    public SolladorAppSourceRes getSource() {
        return source;
    }

    public String getCompleted() {
        return completed;
    }
}
