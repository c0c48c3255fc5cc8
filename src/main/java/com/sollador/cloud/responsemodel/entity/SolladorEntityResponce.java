/*
 * Holds one entity decoded by Gson and passes it between screens as a Parcel. Its nested source is
 * written with writeParcelable, which stores the class name before the data, and is read back with
 * SolladorEntitySourceResp's class loader; a null source survives the trip as null. The Parcel
 * constructor and writeToParcel share one order (id, content, source, favourite flag, progress id)
 * and must change together.
 */
package com.sollador.cloud.responsemodel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One entity under a unit: its id, title, source content (media, description, url) and the
 * student's favourite flag and progress id. Passed between screens as a Parcelable.
 */
public class SolladorEntityResponce implements Parcelable {

    /**
     * Lets Android rebuild entities, singly or as an array, through the protected constructor.
     */
    public static final Creator<SolladorEntityResponce> CREATOR = new Creator<SolladorEntityResponce>() {
        @Override
        public SolladorEntityResponce createFromParcel(Parcel in) {
            return new SolladorEntityResponce(in);
        }

        @Override
        public SolladorEntityResponce[] newArray(int size) {
            return new SolladorEntityResponce[size];
        }
    };

    @SerializedName("id")
    private String id;

    @SerializedName("content")
    private String content;

    @SerializedName("source")
    private SolladorEntitySourceResp source;

    @SerializedName("student_important")
    private String studentImportant;

    @SerializedName("student_progress_id")
    private String studentProgressId;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SolladorEntityResponce(Parcel in) {
        id = in.readString();
        content = in.readString();
        source = in.readParcelable(SolladorEntitySourceResp.class.getClassLoader());
        studentImportant = in.readString();
        studentProgressId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeParcelable(source, flags);
        dest.writeString(studentImportant);
        dest.writeString(studentProgressId);
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public SolladorEntitySourceResp getSource() {
        return source;
    }

    public String getStudentImportant() {
        return studentImportant;
    }

    public String getStudentProgressId() {
        return studentProgressId;
    }

    /**
     * The only mutator; the new progress id is parcelled along with the rest, so it survives a
     * hand-off to another screen.
     */
    public void setStudentProgressId(String studentProgressId) {
        this.studentProgressId = studentProgressId;
    }
}
