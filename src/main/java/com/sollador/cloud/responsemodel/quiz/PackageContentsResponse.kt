/*
 * Describes one content item of a quiz package together with its package details, as six read-only
 * nullable strings that Gson maps from JSON and that are copied through a Parcel.
 */
package com.sollador.cloud.responsemodel.quiz

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackageContentsResponse(
    @SerializedName("content_id")
    val contentId: String?,
    @SerializedName("content_name")
    val content_name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("package_name")
    val packageName: String?,
    @SerializedName("package_descriptin")
    val packageDescriptin: String?,
    @SerializedName("package_type")
    val packageType: String?



): Parcelable {
    /**
     * Reads the six strings in the same order writeToParcel writes them; since every field is
     * nullable, a null that was written comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(content_name)
        parcel.writeString(description)
        parcel.writeString(packageName)
        parcel.writeString(packageDescriptin)
        parcel.writeString(packageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackageContentsResponse> {
        override fun createFromParcel(parcel: Parcel): PackageContentsResponse {
            return PackageContentsResponse(parcel)
        }

        override fun newArray(size: Int): Array<PackageContentsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
