package com.sollador.cloud.responsemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;

import java.util.List;

/**
 * Source content of a unit (BaashaUnitResponse.getSource): id, title, description, video url and
 * the derived video, voice, image and file media lists. Any value may be null.
 */
public class SolladorAppDerivedLanguages implements Parcelable {

    public static final Creator<SolladorAppDerivedLanguages> CREATOR = new Creator<SolladorAppDerivedLanguages>() {
        @Override
        public SolladorAppDerivedLanguages createFromParcel(Parcel in) {
            return new SolladorAppDerivedLanguages(in);
        }

        @Override
        public SolladorAppDerivedLanguages[] newArray(int size) {
            return new SolladorAppDerivedLanguages[size];
        }
    };

    @SerializedName("id")
    private String id;

    @SerializedName("content")
    private String content;

    @SerializedName("description")
    private String description;

    @SerializedName("url")
    private String url;

    @SerializedName("derived_video")
    private List<SolladorDerivedMedia> derivedVideo;

    @SerializedName("derived_voice")
    private List<SolladorDerivedMedia> derivedVoice;

    @SerializedName("derived_img")
    private List<SolladorDerivedMedia> derivedImg;

    @SerializedName("derived_file")
    private List<SolladorDerivedMedia> derivedFile;

    /**
     * Reads the fields in the order writeToParcel writes them; a null list reads back as null.
     */
    protected SolladorAppDerivedLanguages(Parcel in) {
        id = in.readString();
        content = in.readString();
        description = in.readString();
        url = in.readString();
        derivedVideo = in.createTypedArrayList(SolladorDerivedMedia.CREATOR);
        derivedVoice = in.createTypedArrayList(SolladorDerivedMedia.CREATOR);
        derivedImg = in.createTypedArrayList(SolladorDerivedMedia.CREATOR);
        derivedFile = in.createTypedArrayList(SolladorDerivedMedia.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeTypedList(derivedVideo);
        dest.writeTypedList(derivedVoice);
        dest.writeTypedList(derivedImg);
        dest.writeTypedList(derivedFile);
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public List<SolladorDerivedMedia> getDerivedVideo() {
        return derivedVideo;
    }

    public List<SolladorDerivedMedia> getDerivedVoice() {
        return derivedVoice;
    }

    public List<SolladorDerivedMedia> getDerivedImg() {
        return derivedImg;
    }

    public List<SolladorDerivedMedia> getDerivedFile() {
        return derivedFile;
    }
}
