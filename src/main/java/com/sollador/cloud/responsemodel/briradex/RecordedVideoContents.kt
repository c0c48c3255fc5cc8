/*
 * Describes one recorded video as seven nullable strings that Gson maps from JSON and that are
 * copied through a Parcel; fields without @SerializedName use their property names as JSON keys.
 */
package com.sollador.cloud.responsemodel.briradex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecordedVideoContents(
    @SerializedName("video_id")
    var videoId: String?,
    var name: String?,
    var contentId: String?,
    var contentType: String?,
    var meetingId: String?,
    @SerializedName("total_duration")
    var totalDuration: String?,
    @SerializedName("remaining_time")
    var remainingTime: String?
):Parcelable {
    /**
     * Reads the seven strings in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one place but not the other shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Also called directly by StudentEntityContent, which inlines these seven strings in its own
     * parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(name)
        parcel.writeString(contentId)
        parcel.writeString(contentType)
        parcel.writeString(meetingId)
        parcel.writeString(totalDuration)
        parcel.writeString(remainingTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordedVideoContents> {
        override fun createFromParcel(parcel: Parcel): RecordedVideoContents {
            return RecordedVideoContents(parcel)
        }

        override fun newArray(size: Int): Array<RecordedVideoContents?> {
            return arrayOfNulls(size)
        }
    }

}
