/*
 * Holds one derived-media record that Gson fills from the JSON keys id, type, name and
 * description, and makes it Parcelable so Android can pass it between components. The Parcel
 * constructor must read the four nullable strings in the same order that writeToParcel writes
 * them, because values are read back by position.
 */
package com.sollador.cloud.responsemodel.multimedia

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SolladorDerivedMedia(
    @SerializedName("id")
    var derivedMediaId:String?,
  @SerializedName("type")
    var derivedMediaType:String?,

  @SerializedName("name")
    var derivedMediaName:String?,
                            @SerializedName("description")
    var derivedMediaDescription:String?
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(derivedMediaId)
        parcel.writeString(derivedMediaType)
        parcel.writeString(derivedMediaName)
        parcel.writeString(derivedMediaDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances, and createFromParcel
     * just hands the parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<SolladorDerivedMedia> {
        override fun createFromParcel(parcel: Parcel): SolladorDerivedMedia {
            return SolladorDerivedMedia(parcel)
        }

        override fun newArray(size: Int): Array<SolladorDerivedMedia?> {
            return arrayOfNulls(size)
        }
    }
}
