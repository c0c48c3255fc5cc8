/*
 * Carries one unit's id, name, total mark and awarded mark as nullable strings that Gson maps from
 * JSON keys. Parcelable lets Android pass the object in a Parcel. The Parcel constructor reads the
 * four strings in the exact order writeToParcel writes them, so reordering only one side would
 * silently swap values between fields.
 */
package com.sollador.cloud.responsemodel.SolladorChallengeApp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnitWiseProgressResponse(
    @SerializedName("unit_id")
    val unitId: String?,
    @SerializedName("unit_name")
    val unitName: String?,
    @SerializedName("total_mark")
    val totalMark: String?,
    @SerializedName("awarded_mark")
    val awardedMark: String?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unitId)
        parcel.writeString(unitName)
        parcel.writeString(totalMark)
        parcel.writeString(awardedMark)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to size
     * typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<UnitWiseProgressResponse> {
        override fun createFromParcel(parcel: Parcel): UnitWiseProgressResponse {
            return UnitWiseProgressResponse(parcel)
        }

        override fun newArray(size: Int): Array<UnitWiseProgressResponse?> {
            return arrayOfNulls(size)
        }
    }
}
