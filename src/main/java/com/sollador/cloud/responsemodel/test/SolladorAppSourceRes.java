/*
 * Gson fills the seven strings and the four media lists from the JSON. As a Parcelable, it writes
 * the strings first and then the typed lists, and the Parcel constructor, reached through CREATOR,
 * reads them back in that exact order. Each list element is parcelled through
 * SolladorDerivedMedia's own writeToParcel and CREATOR, so that type's write and read must match
 * as well.
 */
package com.sollador.cloud.responsemodel.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Source content of a topic or subtopic: its text, description, url and status, the creation
 * times (epoch seconds as strings) and the derived media lists. Parcelled inline by its holders
 * (SolladorBaseContent calls writeToParcel and CREATOR directly), so both sides must stay in step.
 */
public class SolladorAppSourceRes implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("content")
    private String content;

    @SerializedName("description")
    private String description;

    @SerializedName("url")
    private String url;

    @SerializedName("status")
    private String status;

    @SerializedName("topic_created")
    private String topicCreated;

    @SerializedName("subtopic_created")
    private String subtopicCreated;

    @SerializedName("derived_video")
    private List<SolladorDerivedMedia> derivedVideo;

    @SerializedName("derived_voice")
    private List<SolladorDerivedMedia> derivedVoice;

    @SerializedName("derived_img")
    private List<SolladorDerivedMedia> derivedImg;

    @SerializedName("derived_file")
    private List<SolladorDerivedMedia> derivedFile;

    /**
     * Gson uses a no-argument constructor when one exists, so every field starts null and only
     * keys found in the JSON are set.
     */
    public SolladorAppSourceRes() {
    }

    /**
     * Reads the seven strings, then the four media lists, in the order writeToParcel writes them.
     * Null lists come back as null.
     */
    protected SolladorAppSourceRes(Parcel in) {
        id = in.readString();
        content = in.readString();
        description = in.readString();
        url = in.readString();
        status = in.readString();
        topicCreated = in.readString();
        subtopicCreated = in.readString();
        // Each call reads a count written by writeTypedList and then that many
        // SolladorDerivedMedia through their CREATOR, so the lists must stay in video, voice,
        // image, file order on both sides.
        derivedVideo = in.createTypedArrayList(SolladorDerivedMedia.CREATOR);
        derivedVoice = in.createTypedArrayList(SolladorDerivedMedia.CREATOR);
        derivedImg = in.createTypedArrayList(SolladorDerivedMedia.CREATOR);
        derivedFile = in.createTypedArrayList(SolladorDerivedMedia.CREATOR);
    }

    /**
     * The framework looks this field up by name, and holders that parcel this object inline call
     * it directly.
     */
    public static final Creator<SolladorAppSourceRes> CREATOR = new Creator<SolladorAppSourceRes>() {
        @Override
        public SolladorAppSourceRes createFromParcel(Parcel in) {
            return new SolladorAppSourceRes(in);
        }

        @Override
        public SolladorAppSourceRes[] newArray(int size) {
            return new SolladorAppSourceRes[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go first, in the sequence the Parcel constructor reads them: id, content,
        // description, url, status, then the two creation times.
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(status);
        dest.writeString(topicCreated);
        dest.writeString(subtopicCreated);
        // Each typed list writes its size, or a null marker, and then each element; an element
        // whose read and write disagree would shift every later field.
        dest.writeTypedList(derivedVideo);
        dest.writeTypedList(derivedVoice);
        dest.writeTypedList(derivedImg);
        dest.writeTypedList(derivedFile);
    }

    @Override
    public int describeContents() {
        // Zero because nothing inside is a file descriptor.
        return 0;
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

    public String getStatus() {
        return status;
    }

    public String getTopicCreated() {
        return topicCreated;
    }

    public String getSubtopicCreated() {
        return subtopicCreated;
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
