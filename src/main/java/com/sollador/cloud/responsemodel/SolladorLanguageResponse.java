/*
 * Describes one language entry decoded by Gson, with an app id, an id, two ISO 639 codes, an
 * English name and an integer flag called master. It also extends SolladorCloudBaseResponse and
 * travels as a Parcelable. The parcel carries only the six fields declared here, written as five
 * strings and one int.
 */
package com.sollador.cloud.responsemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sollador.cloud.SolladorCloudBaseResponse;

import com.google.gson.annotations.SerializedName;

public class SolladorLanguageResponse extends SolladorCloudBaseResponse implements Parcelable {

    @SerializedName("content_app_id")
    private String contentAppId;
    @SerializedName("id")
    private String id;
    private String iso_639_1;
    private String iso_639_2;
    private String english_name;
    /**
     * Because master is a primitive, it reads as 0 when the JSON omits it or the instance was
     * never given a value.
     */
    private int master;

    public SolladorLanguageResponse() {
    }

    /**
     * Reads five strings and then one int, in the same order as writeToParcel; mixing up the int
     * and string positions would misread the whole parcel.
     */
    public SolladorLanguageResponse(Parcel in) {
        contentAppId = in.readString();
        id = in.readString();
        iso_639_1 = in.readString();
        iso_639_2 = in.readString();
        english_name = in.readString();
        master = in.readInt();
    }

    public static final Creator<SolladorLanguageResponse> CREATOR = new Creator<SolladorLanguageResponse>() {
        @Override
        public SolladorLanguageResponse createFromParcel(Parcel in) {
            return new SolladorLanguageResponse(in);
        }

        @Override
        public SolladorLanguageResponse[] newArray(int size) {
            return new SolladorLanguageResponse[size];
        }
    };

    public void setContentAppId(String contentAppId) {
        this.contentAppId = contentAppId;
    }

    public String getContentAppId() {
        return contentAppId;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIso_639_1(String iso_639_1) {
        this.iso_639_1 = iso_639_1;
    }

    public void setIso_639_2(String iso_639_2) {
        this.iso_639_2 = iso_639_2;
    }

    /**
     * Returns the stored name as is. It is null when english_name is null, for example on an
     * instance built with the no-arg constructor and never given a name.
     */
    public String getEnglish_name() {
        return english_name;
    }

    public String getId() {
        return id;
    }

    public String getIso_639_1() {
        return iso_639_1;
    }

    public String getIso_639_2() {
        return iso_639_2;
    }

    public void setMaster(int master) {
        this.master = master;

    }

    public int getMaster() {
        return master;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the fields declared in this class, in the order the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentAppId);
        dest.writeString(id);
        dest.writeString(iso_639_1);
        dest.writeString(iso_639_2);
        dest.writeString(english_name);
        dest.writeInt(master);
    }
}
