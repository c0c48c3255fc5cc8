/*
 * Wraps an OTP reply, a session id plus the OTP string, both nullable and mapped by Gson from
 * JSON. The Parcelable methods let it be handed between screens. They write sessionId and then
 * otp, and the Parcel constructor reads them back in that same order.
 */
package com.sollador.cloud.responsemodel.SolladorChallengeApp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SolladorUserOtpResponse(
        @SerializedName("session_id")
        val sessionId :String?,
        @SerializedName("otp")
        val otp:String?
):Parcelable{
    /**
     * The first read is sessionId and the second is otp, matching writeToParcel. Changing either
     * order swaps the two values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SolladorUserOtpResponse> {
        override fun createFromParcel(parcel: Parcel): SolladorUserOtpResponse {
            return SolladorUserOtpResponse(parcel)
        }

        override fun newArray(size: Int): Array<SolladorUserOtpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
