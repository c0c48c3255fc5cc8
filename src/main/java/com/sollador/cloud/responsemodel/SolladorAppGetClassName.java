/*
 * Holds a class decoded by Gson from its JSON keys and carries it between Android components as a
 * Parcel. Gson fills the private fields through their @SerializedName keys, and the only field
 * changed after that is subscriptionFlag, through its setter. writeToParcel and the Parcel
 * constructor must stay in step: eleven strings in a fixed order, then the divisions list, then
 * the modes list, each list rebuilt with its own element CREATOR. Adding, removing or reordering a
 * field means changing both methods together, or every later value is read into the wrong field.
 */
package com.sollador.cloud.responsemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sollador.cloud.responsemodel.student.SolladorClassModesResponse;

import java.util.List;

/**
 * A class (course) offered by the organisation, with its divisions and modes. Parcelable so it can
 * be passed to the course details and quick search screens.
 */
public class SolladorAppGetClassName implements Parcelable {

    /**
     * Server id of the class, kept as text like every scalar field here and returned unchanged by
     * getId.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("content_app_id")
    private String contentAppId;

    @SerializedName("class_name")
    private String className;

    @SerializedName("class_des")
    private String classDes;

    @SerializedName("class_type")
    private String classType;

    @SerializedName("package_category")
    private String packageCategory;

    @SerializedName("course_name")
    private String courseName;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("media_id")
    private String mediaId;

    @SerializedName("media_type")
    private String mediaType;

    /** Set on the client ("1") when the student is assigned to this class. */
    @SerializedName("subscription_flag")
    private String subscriptionFlag;

    /**
     * A null list is written by writeTypedList as a marker and comes back null from
     * createTypedArrayList, so readers must allow for null as well as for an empty list.
     */
    @SerializedName("divisions")
    private List<StudentClassDivisionResponse> divisions;

    @SerializedName("modes")
    private List<SolladorClassModesResponse> modes;

    /**
     * Android looks up this CREATOR by name to rebuild instances, singly or as an array, and it
     * delegates to the Parcel constructor.
     */
    public static final Creator<SolladorAppGetClassName> CREATOR = new Creator<SolladorAppGetClassName>() {
        @Override
        public SolladorAppGetClassName createFromParcel(Parcel in) {
            return new SolladorAppGetClassName(in);
        }

        @Override
        public SolladorAppGetClassName[] newArray(int size) {
            return new SolladorAppGetClassName[size];
        }
    };

    /**
     * No-argument constructor that Gson can use before it fills the fields.
     */
    public SolladorAppGetClassName() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected SolladorAppGetClassName(Parcel in) {
        id = in.readString();
        contentAppId = in.readString();
        className = in.readString();
        classDes = in.readString();
        classType = in.readString();
        packageCategory = in.readString();
        courseName = in.readString();
        categoryName = in.readString();
        mediaId = in.readString();
        mediaType = in.readString();
        subscriptionFlag = in.readString();
        // The two lists are read last because writeToParcel writes them last, and each needs its
        // element type's CREATOR to rebuild its items.
        divisions = in.createTypedArrayList(StudentClassDivisionResponse.CREATOR);
        modes = in.createTypedArrayList(SolladorClassModesResponse.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(contentAppId);
        dest.writeString(className);
        dest.writeString(classDes);
        dest.writeString(classType);
        dest.writeString(packageCategory);
        dest.writeString(courseName);
        dest.writeString(categoryName);
        dest.writeString(mediaId);
        dest.writeString(mediaType);
        dest.writeString(subscriptionFlag);
        dest.writeTypedList(divisions);
        dest.writeTypedList(modes);
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getContentAppId() {
        return contentAppId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassDes() {
        return classDes;
    }

    public String getClassType() {
        return classType;
    }

    public String getPackageCategory() {
        return packageCategory;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getSubscriptionFlag() {
        return subscriptionFlag;
    }

    /**
     * Lets the client mark a decoded class without rebuilding the object, and the new value
     * survives parcelling because writeToParcel includes this field.
     */
    public void setSubscriptionFlag(String subscriptionFlag) {
        this.subscriptionFlag = subscriptionFlag;
    }

    public List<StudentClassDivisionResponse> getDivisions() {
        return divisions;
    }

    public List<SolladorClassModesResponse> getModes() {
        return modes;
    }
}
