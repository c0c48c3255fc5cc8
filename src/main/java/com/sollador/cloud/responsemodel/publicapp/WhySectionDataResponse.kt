/*
 * Holds eight nullable text fields, four point and detail pairs, and lets them travel between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, and CREATOR is the static field the framework looks up to rebuild an
 * instance.
 */
package com.sollador.cloud.responsemodel.publicapp

import android.os.Parcel
import android.os.Parcelable

data class WhySectionDataResponse(
    val point1: String?,
    val point1detail: String?,
    val point2: String?,
    val point2detail: String?,
    val point3: String?,
    val point3detail: String?,
    val point4: String?,
    val point4detail: String?
) : Parcelable {
    /**
     * Reads the strings back in exactly the order writeToParcel wrote them, so swapping two lines
     * would silently put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(point1)
        parcel.writeString(point1detail)
        parcel.writeString(point2)
        parcel.writeString(point2detail)
        parcel.writeString(point3)
        parcel.writeString(point3detail)
        parcel.writeString(point4)
        parcel.writeString(point4detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WhySectionDataResponse> {
        override fun createFromParcel(parcel: Parcel): WhySectionDataResponse {
            return WhySectionDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<WhySectionDataResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhySectionDataResponse> = Creator()
    }
}
