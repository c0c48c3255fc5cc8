/*
 * Models a handbook unit with its text fields and five optional lists of derived media, decoded
 * from JSON and passed between components as a Parcelable. writeToParcel writes the four strings
 * first and then each list in a fixed order. The parcel constructor follows that order, rebuilding
 * each list through the top-level readDerivedMediaList helper. Both sides share the same list
 * encoding, so a change to one must be repeated in the other.
 */
package com.sollador.cloud.responsemodel.handbook

import android.os.Parcel
import android.os.Parcelable

import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia

import com.google.gson.annotations.SerializedName

data class HandBookUnitDetailsResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("url") val url: String?,

    @SerializedName("d_img") val derivedimg: MutableList<SolladorDerivedMedia>?,
    @SerializedName("d_voice") val derivedVoice: MutableList<SolladorDerivedMedia>?,
    @SerializedName("d_video") val derivedVideo: MutableList<SolladorDerivedMedia>?,
    @SerializedName("d_file") val derivedFile: MutableList<SolladorDerivedMedia>?,
    @SerializedName("d_writing") val derivedWriting: MutableList<SolladorDerivedMedia>?
)  : Parcelable {
    /**
     * The five list reads must follow the img, voice, video, file, writing order used in
     * writeToParcel, since the parcel carries no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readDerivedMediaList(parcel),
        readDerivedMediaList(parcel),
        readDerivedMediaList(parcel),
        readDerivedMediaList(parcel),
        readDerivedMediaList(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeString(description)
        parcel.writeString(url)

        // A null list writes only a 0 flag, while a list of two items writes 1, then 2, then both
        // items, so null and empty lists stay distinct after the round trip.
        derivedimg?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Items are written inline without a type marker, so the reader must rebuild them with
            // SolladorDerivedMedia's own creator.
            for (media in it) media.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        derivedVoice?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (media in it) media.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        derivedVideo?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (media in it) media.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        derivedFile?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (media in it) media.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        derivedWriting?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (media in it) media.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HandBookUnitDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): HandBookUnitDetailsResponse = HandBookUnitDetailsResponse(parcel)

        override fun newArray(size: Int): Array<HandBookUnitDetailsResponse?> = arrayOfNulls(size)
    }
}

// Reads a list written as a presence flag, then its size, then the items.
private fun readDerivedMediaList(parcel: Parcel): MutableList<SolladorDerivedMedia>? {
    // A 0 flag returns null without reading a size, matching the single int written for a null
    // list.
    if (parcel.readInt() == 0) return null
    var count = parcel.readInt()
    // The size read from the parcel presizes the list and counts down as each item is rebuilt, so
    // exactly that many items are consumed. An empty list written as 1 then 0 comes back empty.
    val list = ArrayList<SolladorDerivedMedia>(count)
    while (count != 0) {
        list.add(SolladorDerivedMedia.CREATOR.createFromParcel(parcel) as SolladorDerivedMedia)
        count--
    }
    return list
}
