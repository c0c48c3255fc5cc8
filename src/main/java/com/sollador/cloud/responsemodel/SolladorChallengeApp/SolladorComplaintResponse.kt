/*
 * Carries a complaint record (id, complaint text, creator) as nullable strings mapped by Gson from
 * JSON. It is made Parcelable so that it can be passed in an Intent or a Bundle. writeToParcel and
 * the Parcel constructor use the same three-field order, and CREATOR ties them together.
 */
package com.sollador.cloud.responsemodel.SolladorChallengeApp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SolladorComplaintResponse(
        @SerializedName("id")
        val id :String?,
        @SerializedName("complaints")
        val complaints:String?,
        @SerializedName("creator")
        val creator:String?
):Parcelable{
    /**
     * Reads id, complaints and creator in write order. A null written by writeString comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(complaints)
        parcel.writeString(creator)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray only allocates an array of nulls, which Android fills itself.
     */
    companion object CREATOR : Parcelable.Creator<SolladorComplaintResponse> {
        override fun createFromParcel(parcel: Parcel): SolladorComplaintResponse {
            return SolladorComplaintResponse(parcel)
        }

        override fun newArray(size: Int): Array<SolladorComplaintResponse?> {
            return arrayOfNulls(size)
        }
    }
}
