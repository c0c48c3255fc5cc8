/*
 * Wraps a single students count from a JSON response as a nullable string and makes it Parcelable
 * by writing and reading that one string.
 */
package com.sollador.cloud.responsemodel.challengeapp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudentCountResponse(
    @SerializedName("students_count")
    val studentsCount: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studentsCount)
    }

    override fun describeContents(): Int {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudentCountResponse> {
        override fun createFromParcel(parcel: Parcel): StudentCountResponse {
            return StudentCountResponse(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StudentCountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
