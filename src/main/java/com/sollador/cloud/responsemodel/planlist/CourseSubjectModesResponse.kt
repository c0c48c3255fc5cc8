/*
 * Models one mode entry of a course subject, with eight nullable strings that Gson fills from the
 * annotated JSON keys. It is Parcelable so it can travel on its own or nested inside
 * CourseSubjectResponse's parcel. Level and rating stay strings, so no number parsing happens
 * here.
 */
package com.sollador.cloud.responsemodel.planlist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CourseSubjectModesResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("level")
    val level: String?,
    @SerializedName("course_code")
    val courseCode: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("img_type")
    val imgType: String?,
    @SerializedName("rating")
    val rating: String?
) : Parcelable {
    /**
     * Reads back in the exact order that writeToParcel writes: id, name, description, level,
     * course_code, status, img_type, rating. If two writes are swapped, the values are silently
     * swapped instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * CourseSubjectResponse also calls this directly for each mode. Any field added here shifts
     * every later value in the parent parcel unless this constructor reads it too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(level)
        parcel.writeString(courseCode)
        parcel.writeString(status)
        parcel.writeString(imgType)
        parcel.writeString(rating)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseSubjectModesResponse> {

        override fun createFromParcel(parcel: Parcel): CourseSubjectModesResponse {
            return CourseSubjectModesResponse(parcel)
        }

        override fun newArray(size: Int): Array<CourseSubjectModesResponse?> {
            return arrayOfNulls(size)
        }
    }

}
