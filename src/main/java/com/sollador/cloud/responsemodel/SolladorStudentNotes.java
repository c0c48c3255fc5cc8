/*
 * Holds one note record decoded by Gson and carries it as a Parcelable. It stores the note text,
 * an imp value, a base content id, a derived id, content, description, derived image and creation
 * time, all as strings. writeToParcel writes the nine strings in a fixed order, and the Parcel
 * constructor reads them back in the same order, so both must change together. Setters and getters
 * only assign and return fields.
 */
package com.sollador.cloud.responsemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SolladorStudentNotes implements Parcelable {
    private String id;
    /**
     * Only baseContentId, derivedId and derivedImg take snake_case JSON keys; the other fields
     * match keys by their own names.
     */
    @SerializedName("base_content_id")
    private String baseContentId;
    private String notes;
    /**
     * imp is kept as a string exactly as received; nothing here turns it into a boolean or a
     * number.
     */
    private String imp;

    @SerializedName("derived_id")
    private String derivedId;
    private String content;
    private String description;
    @SerializedName("derived_img")
    private String derivedImg;
    /**
     * created is stored as raw text and is not parsed into a date by this class.
     */
    private String  created;

    /**
     * Leaves all fields null until setters fill them.
     */
    public SolladorStudentNotes() {

    }

    /**
     * Reads the nine strings in writeToParcel's order, from id through created. A field added to
     * only one of the two methods would shift every later value into the wrong field.
     */
    public SolladorStudentNotes(Parcel in) {
        id = in.readString();
        baseContentId = in.readString();
        notes = in.readString();
        imp = in.readString();
        derivedId = in.readString();
        content = in.readString();
        description = in.readString();
        derivedImg = in.readString();
        created = in.readString();
    }

    /**
     * Android calls this to rebuild instances when unparcelling; newArray returns an array of
     * nulls.
     */
    public static final Creator<SolladorStudentNotes> CREATOR = new Creator<SolladorStudentNotes>() {
        @Override
        public SolladorStudentNotes createFromParcel(Parcel in) {
            return new SolladorStudentNotes(in);
        }

        @Override
        public SolladorStudentNotes[] newArray(int size) {
            return new SolladorStudentNotes[size];
        }
    };

    public String getBaseContentId() {
        return baseContentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public String getDerivedId() {
        return derivedId;
    }

    public String getDerivedImg() {
        return derivedImg;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImp() {
        return imp;
    }

    public String getNotes() {
        return notes;
    }

    public void setBaseContentId(String baseContentId) {
        this.baseContentId = baseContentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDerivedId(String derivedId) {
        this.derivedId = derivedId;
    }

    public void setDerivedImg(String derivedImg) {
        this.derivedImg = derivedImg;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImp(String imp) {
        this.imp = imp;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the parcel layout that the Parcel constructor reads back, with id first and
     * created last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(baseContentId);
        dest.writeString(notes);
        dest.writeString(imp);
        dest.writeString(derivedId);
        dest.writeString(content);
        dest.writeString(description);
        dest.writeString(derivedImg);
        dest.writeString(created);
    }
}
