/*
 * Carries the reply to starting a video recording: Gson fills it from JSON, and Parcelable lets it
 * travel between Android components, with writeToParcel and the Parcel constructor handling the
 * three strings in one fixed order.
 */
package com.sollador.cloud.responsemodel.briradex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecordVideoStartResp(
    var id: String?,
    @SerializedName("remaining_time")
    var remainingTime: String,
    @SerializedName("meeting_id")
    var meetingId: String


): Parcelable {
    /**
     * Reads id, remainingTime and meetingId in write order; the !! on the last two throws if a
     * null string was written there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(remainingTime)
        parcel.writeString(meetingId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordVideoStartResp> {
        override fun createFromParcel(parcel: Parcel): RecordVideoStartResp {
            return RecordVideoStartResp(parcel)
        }

        override fun newArray(size: Int): Array<RecordVideoStartResp?> {
            return arrayOfNulls(size)
        }
    }

}
