/*
 * Holds a handbook category decoded from JSON and makes it Parcelable. It writes its five strings
 * in declaration order and reads them back in that order through the parcel constructor that
 * CREATOR exposes.
 */
package com.sollador.cloud.responsemodel.handbook

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * id has no SerializedName, so Gson matches it to the JSON key id through the field's own name.
 */
data class HandbookCategoryResponse(
    val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("org_id") val orgId: String?,
    @SerializedName("created") val created: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(orgId)
        parcel.writeString(created)
    }

    companion object CREATOR : Parcelable.Creator<HandbookCategoryResponse> {
        override fun createFromParcel(parcel: Parcel): HandbookCategoryResponse = HandbookCategoryResponse(parcel)

        override fun newArray(size: Int): Array<HandbookCategoryResponse?> = arrayOfNulls(size)
    }
}
