/*
 * Holds one subtopic's progress marks, mapped from JSON as nullable strings, and passes it between
 * Android components as a Parcelable. writeToParcel writes the four strings in constructor order
 * and createFromParcel reads them back in that order, so adding or moving a field means changing
 * both.
 */
package com.sollador.cloud.responsemodel.SolladorChallengeApp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubtopicWiseProgressResponse(
    @SerializedName("subtopic_id") val subtopicId: String?,
    @SerializedName("subtopic_name") val subtopicName: String?,
    @SerializedName("total_mark") val totalMark: String?,
    @SerializedName("awarded_mark") val awardedMark: String?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field is written as a null marker and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subtopicId)
        parcel.writeString(subtopicName)
        parcel.writeString(totalMark)
        parcel.writeString(awardedMark)
    }

    companion object CREATOR : Parcelable.Creator<SubtopicWiseProgressResponse> {
        override fun createFromParcel(parcel: Parcel): SubtopicWiseProgressResponse {
            return SubtopicWiseProgressResponse(
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SubtopicWiseProgressResponse?> {
            return arrayOfNulls(size)
        }
    }
}
