/*
 * Holds one record of descriptive fields decoded by Gson, including id, name, level, topic and
 * unit text, status values, a course code, an image type and a rating. It travels between Android
 * components as a Parcelable. All fourteen fields are strings, and writeToParcel and the Parcel
 * constructor handle them in the same fixed sequence. Getters and setters only read or replace
 * fields and never convert values, so any counts or numbers arrive as raw text.
 */
package com.sollador.cloud.responsemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SolladorModeResponse implements Parcelable {

    private String id;
    private String name;
    private String description;
    private String level;
    /**
     * topics, subtopics and units are kept as strings exactly as Gson receives them; nothing here
     * splits or counts them.
     */
    private String topics;
    private String subtopics;
    private String units;
    private String entity;
    private String creator;
    private String status;
    /**
     * Only updateStatus gets a JSON key, "update_status", that differs from its field name.
     */
    @SerializedName("update_status")
    private String updateStatus;
    /**
     * These three annotations repeat the field names, so they change nothing today. However, they
     * keep the JSON keys fixed if the fields are ever renamed.
     */
    @SerializedName("course_code")
    private String course_code;
    @SerializedName("img_type")
    private String img_type;
    @SerializedName("rating")
    private String rating;

    /**
     * Leaves every field null until the setters assign values.
     */
    public SolladorModeResponse() {
    }

    /**
     * Reads fourteen strings in exactly the sequence writeToParcel writes them, from id through
     * rating. Inserting a field on only one side shifts every later value.
     */
    public SolladorModeResponse(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        level = in.readString();
        topics = in.readString();
        subtopics = in.readString();
        units = in.readString();
        entity = in.readString();
        creator = in.readString();
        status = in.readString();
        updateStatus = in.readString();
        course_code = in.readString();
        img_type = in.readString();
        rating = in.readString();
    }

    /**
     * Android calls this to rebuild instances when unparcelling; newArray returns an array of
     * nulls.
     */
    public static final Creator<SolladorModeResponse> CREATOR = new Creator<SolladorModeResponse>() {
        @Override
        public SolladorModeResponse createFromParcel(Parcel in) {
            return new SolladorModeResponse(in);
        }

        @Override
        public SolladorModeResponse[] newArray(int size) {
            return new SolladorModeResponse[size];
        }
    };

    /**
     * Returns the same static CREATOR object that the public field holds and does not build a new
     * one.
     */
    public static Creator<SolladorModeResponse> getCREATOR() {
        return CREATOR;
    }

    public String getCourse_code() {
        return course_code;
    }

    public String getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    public String getEntity() {
        return entity;
    }

    public String getId() {
        return id;
    }

    public String getImg_type() {
        return img_type;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    /**
     * The rating is returned as the stored string, possibly null, and is not parsed as a number.
     */
    public String getRating() {
        return rating;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtopics() {
        return subtopics;
    }

    public String getTopics() {
        return topics;
    }

    public String getUnits() {
        return units;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_type(String img_type) {
        this.img_type = img_type;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtopics(String subtopics) {
        this.subtopics = subtopics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets the parcel layout that the Parcel constructor relies on, with id first and rating last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(level);
        dest.writeString(topics);
        dest.writeString(subtopics);
        dest.writeString(units);
        dest.writeString(entity);
        dest.writeString(creator);
        dest.writeString(status);
        dest.writeString(updateStatus);
        dest.writeString(course_code);
        dest.writeString(img_type);
        dest.writeString(rating);
    }
}
