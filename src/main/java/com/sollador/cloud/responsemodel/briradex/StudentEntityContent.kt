/*
 * Pairs a content entry with its optional list of recorded videos and parcels the list by hand: a
 * presence flag, then the size, then each RecordedVideoContents written inline without a class
 * name.
 */
package com.sollador.cloud.responsemodel.briradex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StudentEntityContent(
    var content: String?,
    @SerializedName("content_id")
    var contentId: String?,
    @SerializedName("video")
    var video: MutableList<RecordedVideoContents>?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A non-zero flag means the list is present, followed by its size and items
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<RecordedVideoContents>(size)
            repeat(size) {
                // Items carry no type tag, so only RecordedVideoContents can read them back.
                list.add(RecordedVideoContents.CREATOR.createFromParcel(parcel))
            }
            list
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(contentId)
        // Copied to a local so the null check smart-casts. Example: two videos give 1, 2, then two
        // runs of seven strings; an empty list gives 1, 0 and reads back as an empty ArrayList,
        // not null.
        val video = this.video
        if (video != null) {
            parcel.writeInt(1)
            parcel.writeInt(video.size)
            for (item in video) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudentEntityContent> {
        override fun createFromParcel(parcel: Parcel): StudentEntityContent {
            return StudentEntityContent(parcel)
        }

        override fun newArray(size: Int): Array<StudentEntityContent?> {
            return arrayOfNulls(size)
        }
    }

}
