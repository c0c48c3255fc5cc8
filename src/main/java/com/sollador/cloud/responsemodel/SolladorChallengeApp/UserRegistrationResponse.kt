/*
 * Carries the student id, uuid, subscription id and username from a registration reply as nullable
 * strings that Gson maps from JSON keys. Parcelable lets Android pass the object between
 * components.
 */
package com.sollador.cloud.responsemodel.SolladorChallengeApp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserRegistrationResponse(
    @SerializedName("student_id")
    val studentId: String?,
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("subscription_id")
    val subscriptionId: String?,
    @SerializedName("username")
    val username: String?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Writes the same field order the Parcel constructor reads, so a null string stays null and
     * keeps its position after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studentId)
        parcel.writeString(uuid)
        parcel.writeString(subscriptionId)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserRegistrationResponse> {
        override fun createFromParcel(parcel: Parcel): UserRegistrationResponse {
            return UserRegistrationResponse(parcel)
        }

        override fun newArray(size: Int): Array<UserRegistrationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
