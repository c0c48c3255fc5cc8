/*
 * Mirrors the corrected-media model for a question's attached media: Gson fills four nullable
 * String fields from their snake_case JSON keys. The Parcelable members flatten the object into a
 * Parcel, and CREATOR rebuilds it.
 */
package com.sollador.cloud.responsemodel.assignedtask

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SolladorQuestionMedia(
    @SerializedName("question_media_id")
    val questionMediaId: String?,
    @SerializedName("question_media")
    val questionMedia: String?,
    @SerializedName("question_media_name")
    val questionMediaName: String?,
    @SerializedName("question_media_description")
    val questionMediaDescription: String?
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Write order must match the read order in the Parcel constructor, because a Parcel stores
     * values by position with no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionMediaId)
        parcel.writeString(questionMedia)
        parcel.writeString(questionMediaName)
        parcel.writeString(questionMediaDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SolladorQuestionMedia> {
        override fun createFromParcel(parcel: Parcel): SolladorQuestionMedia {
            return SolladorQuestionMedia(parcel)
        }

        override fun newArray(size: Int): Array<SolladorQuestionMedia?> {
            return arrayOfNulls(size)
        }
    }
}
