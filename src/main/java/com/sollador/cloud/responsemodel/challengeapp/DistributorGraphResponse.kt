/*
 * Carries one month and its student count as Gson reads them from JSON, both kept as nullable
 * strings. writeToParcel flattens them into a Parcel in a fixed order, and createFromParcel reads
 * them back in that same order.
 */
package com.sollador.cloud.responsemodel.challengeapp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DistributorGraphResponse(
    @SerializedName("month")
    val month: String?,
    @SerializedName("students_count")
    val studentsCount: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // month must stay first and studentsCount second, because createFromParcel reads the
        // values by position; swapping either side would swap the two values.
        parcel.writeString(month)
        parcel.writeString(studentsCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DistributorGraphResponse> {
        override fun createFromParcel(parcel: Parcel): DistributorGraphResponse {
            return DistributorGraphResponse(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DistributorGraphResponse?> {
            return arrayOfNulls(size)
        }
    }
}
