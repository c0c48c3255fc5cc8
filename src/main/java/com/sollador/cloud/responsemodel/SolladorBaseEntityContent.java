/*
 * Holds one content record that Gson decodes from JSON and that moves between Android components
 * as a Parcelable. Four fields take snake_case keys through @SerializedName, and the rest use
 * their own field names. writeToParcel writes the nine strings in a fixed sequence. The Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two lists
 * must stay aligned field for field. Getters and setters only read or replace a field and never
 * check or convert a value.
 */
package com.sollador.cloud.responsemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SolladorBaseEntityContent implements Parcelable {

    private String id;
    private String content;
    private String description;
    @SerializedName("unit_class_ref_id")
    private String unitClassRefId;
    private String voice;
    private String url;
    @SerializedName("remark_voice")
    private String remarkVoice;
    @SerializedName("derived_video")
    private String derivedVideo;
    @SerializedName("derived_img")
    private String derivedImg;

    /**
     * Rebuilds an instance from a parcel that writeToParcel produced. Each readString takes the
     * next string in turn, so moving or adding a field here without the same change in
     * writeToParcel shifts every later value into the wrong field. A null that was written reads
     * back as null.
     */
    public SolladorBaseEntityContent(Parcel in) {
        id = in.readString();
        content = in.readString();
        description = in.readString();
        unitClassRefId = in.readString();
        voice = in.readString();
        url = in.readString();
        remarkVoice = in.readString();
        derivedVideo = in.readString();
        derivedImg = in.readString();
    }

    /**
     * Android calls this to rebuild instances when unparcelling; newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<SolladorBaseEntityContent> CREATOR = new Creator<SolladorBaseEntityContent>() {
        @Override
        public SolladorBaseEntityContent createFromParcel(Parcel in) {
            return new SolladorBaseEntityContent(in);
        }

        @Override
        public SolladorBaseEntityContent[] newArray(int size) {
            return new SolladorBaseEntityContent[size];
        }
    };

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUnitClassRefId(String unitClassRefId) {
        this.unitClassRefId = unitClassRefId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getContent() {
        return content;
    }

    public String getDerivedImg() {
        return derivedImg;
    }

    public String getDerivedVideo() {
        return derivedVideo;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getRemarkVoice() {
        return remarkVoice;
    }

    public void setDerivedImg(String derivedImg) {
        this.derivedImg = derivedImg;
    }

    public void setDerivedVideo(String derivedVideo) {
        this.derivedVideo = derivedVideo;
    }

    public void setRemarkVoice(String remarkVoice) {
        this.remarkVoice = remarkVoice;
    }

    public String getUnitClassRefId() {
        return unitClassRefId;
    }

    public String getUrl() {
        return url;
    }

    public String getVoice() {
        return voice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout, starting with id and ending with derivedImg, which
        // the Parcel constructor reads back.
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(description);
        dest.writeString(unitClassRefId);
        dest.writeString(voice);
        dest.writeString(url);
        dest.writeString(remarkVoice);
        dest.writeString(derivedVideo);
        dest.writeString(derivedImg);
    }
}
