/*
 * Wraps a single nullable id returned for a user's active-status request, mapped by Gson from the
 * JSON key "id". It is made Parcelable so it can be passed between Android components. One string
 * is written, and that same string is read back by the Parcel constructor, which Android calls
 * through CREATOR.
 */
package com.sollador.cloud.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserActiveStatusResponse(
        @SerializedName("id")
        val id :String?
):Parcelable{
    constructor(parcel: Parcel) : this(
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserActiveStatusResponse> {
        override fun createFromParcel(parcel: Parcel): UserActiveStatusResponse {
            return UserActiveStatusResponse(parcel)
        }

        override fun newArray(size: Int): Array<UserActiveStatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
