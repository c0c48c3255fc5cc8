/*
 * Carries a handbook subtopic's content and text count from JSON into a Parcelable, writing its
 * three strings and reading them back in the same fixed order.
 */
package com.sollador.cloud.responsemodel.handbook

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The content key starts with an uppercase S, and Gson matches keys case-sensitively by default,
 * so the name must stay exactly as written for the field to be filled.
 */
data class HandBookTextCountResponse(
    @SerializedName("subtopic_id") val id: String?,
    @SerializedName("Subtopic_content") val content: String?,
    @SerializedName("unit_text_count") val unitCount: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeString(unitCount)
    }

    companion object CREATOR : Parcelable.Creator<HandBookTextCountResponse> {
        override fun createFromParcel(parcel: Parcel): HandBookTextCountResponse = HandBookTextCountResponse(parcel)

        override fun newArray(size: Int): Array<HandBookTextCountResponse?> = arrayOfNulls(size)
    }
}
