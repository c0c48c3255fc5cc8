/*
 * Carries one corrected-media record from a JSON response, with Gson mapping each snake_case key
 * onto a nullable String, and makes it Parcelable so it can be passed between Android components.
 * The Parcel constructor, writeToParcel and CREATOR form one round trip that depends on a fixed
 * field order.
 */
package com.sollador.cloud.responsemodel.assignedtask

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SolladorCorrectedMedia (
    @SerializedName("corrected_media_id")
    val correctedMediaId: String?,
    @SerializedName("corrected_media")
    val correctedMedia: String?,
    @SerializedName("corrected_media_name")
    val correctedMediaName: String?,
    @SerializedName("corrected_media_description")
    val correctedMediaDescription: String?
):Parcelable{

    /**
     * Reads the four strings back in the same order writeToParcel writes them, and null strings
     * come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(correctedMediaId)
        parcel.writeString(correctedMedia)
        parcel.writeString(correctedMediaName)
        parcel.writeString(correctedMediaDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SolladorCorrectedMedia> {
        override fun createFromParcel(parcel: Parcel): SolladorCorrectedMedia {
            return SolladorCorrectedMedia(parcel)
        }

        override fun newArray(size: Int): Array<SolladorCorrectedMedia?> {
            return arrayOfNulls(size)
        }
    }

}
