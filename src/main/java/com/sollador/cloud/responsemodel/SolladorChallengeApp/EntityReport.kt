/*
 * Holds one entity's marks record, filled by Gson from the JSON keys named in the annotations, and
 * lets it travel between Android components as a Parcelable. All four values stay nullable
 * strings; no marks are parsed as numbers here. Android rebuilds instances through CREATOR, which
 * calls the Parcel constructor.
 */
package com.sollador.cloud.responsemodel.SolladorChallengeApp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EntityReport (


    @SerializedName("total_marks")
    val totalMarks: String?,

    @SerializedName("earned_marks")
    val earnedMarks: String?,



    @SerializedName("content_id")
    val contentId: String?,


    @SerializedName("entity_name")
    val entityName: String?
    ) : Parcelable {
    /**
     * Reads the four strings in exactly the order writeToParcel writes them. Swapping two reads
     * would quietly put one value into another field, such as earned marks into total marks.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalMarks)
        parcel.writeString(earnedMarks)
        parcel.writeString(contentId)
        parcel.writeString(entityName)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntityReport> {
        override fun createFromParcel(parcel: Parcel): EntityReport {
            return EntityReport(parcel)
        }

        override fun newArray(size: Int): Array<EntityReport?> {
            return arrayOfNulls(size)
        }
    }
}
