/*
 * Models one entity source record that Gson fills from the JSON keys named in @SerializedName, and
 * lets it pass between Android components as a Parcelable. writeToParcel writes ten strings and
 * four media lists in a fixed order, and the Parcel constructor reads them back in exactly that
 * order, so the two must change together. Media lists go through the companion's writeMediaList
 * and readMediaList helpers, which hand each item to SolladorDerivedMedia's own parcel code.
 */
package com.sollador.cloud.responsemodel.entity

import android.os.Parcel
import android.os.Parcelable
import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia
import com.google.gson.annotations.SerializedName

data class SolladorEntitySourceResp(
    @SerializedName("id")
    var id: String?,
    @SerializedName("content")
    var content: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("static_writitng")
    var static_writitng: String?,
    @SerializedName("entity_ref_id")
    var entity_ref_id: String?,
    @SerializedName("weight")
    var weight: String?,
    @SerializedName("voice")
    var voice: String?,
    @SerializedName("remark_voice")
    var remark_voice: String?,
    @SerializedName("video")
    var video: String?,
    @SerializedName("derived_img")
    var derivedImage: List<SolladorDerivedMedia>?,
    @SerializedName("derived_img_type")
    var derived_img_type: String?,
    @SerializedName("derived_file")
    var derived_file: List<SolladorDerivedMedia>?,
    @SerializedName("derived_file_type")
    var derived_file_type: String?,
    @SerializedName("derived_voice")
    var derivedVoice: List<SolladorDerivedMedia>?,
    @SerializedName("derived_video")
    var derivedVideo: List<SolladorDerivedMedia>?,
) :Parcelable{

    /**
     * Argument order mirrors writeToParcel: slots 11, 13, 15 and 16 are media lists and the rest
     * are strings, and any mismatch shifts every later read onto the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readMediaList(parcel),
        parcel.readString(),
        readMediaList(parcel),
        parcel.readString(),
        readMediaList(parcel),
        readMediaList(parcel)
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(content)
        writeString(description)
        writeString(url)
        writeString(static_writitng)
        writeString(entity_ref_id)
        writeString(weight)
        writeString(voice)
        writeString(remark_voice)
        writeString(video)
        writeMediaList(parcel, derivedImage)
        writeString(derived_img_type)
        writeMediaList(parcel, derived_file)
        writeString(derived_file_type)
        writeMediaList(parcel, derivedVoice)
        writeMediaList(parcel, derivedVideo)
    }

    /**
     * Named CREATOR so the framework finds the static CREATOR field that Parcelable requires; it
     * also holds the list helpers, which the secondary constructor can call because companion
     * members are in scope.
     */
    companion object CREATOR : Parcelable.Creator<SolladorEntitySourceResp> {
        override fun createFromParcel(parcel: Parcel): SolladorEntitySourceResp {
            return SolladorEntitySourceResp(parcel)
        }

        override fun newArray(size: Int): Array<SolladorEntitySourceResp?> {
            return arrayOfNulls(size)
        }

        // A list is stored as a presence flag (0 for null, 1 otherwise), then its size and its items.
        private fun readMediaList(parcel: Parcel): List<SolladorDerivedMedia>? {
            if (parcel.readInt() == 0) {
                return null
            }
            // Example: a two-item list is written as 1, 2, then both items, so reading gets count
            // 2 and loops twice. An empty list is written as 1, 0 and reads back as an empty,
            // non-null list, unlike null.
            var count = parcel.readInt()
            val list = ArrayList<SolladorDerivedMedia>(count)
            while (count != 0) {
                // Each item reads its own fields from the parcel, so items must have been written
                // by SolladorDerivedMedia's writeToParcel with a matching layout.
                list.add(SolladorDerivedMedia.CREATOR.createFromParcel(parcel) as SolladorDerivedMedia)
                count--
            }
            return list
        }

        private fun writeMediaList(parcel: Parcel, list: List<SolladorDerivedMedia>?) {
            if (list != null) {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (media in list) {
                    // Each item is written with flags 0, not the flags passed to the outer
                    // writeToParcel.
                    media.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
        }
    }
}
