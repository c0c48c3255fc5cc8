/*
 * Holds one unit's total marks, earned marks, content id, name and an optional list of
 * EntityReport entries. Gson fills the fields from the JSON keys named in SerializedName, and
 * Parcelable lets Android pass the object between components. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.sollador.cloud.responsemodel.SolladorChallengeApp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnitReport(
    @SerializedName("total_marks")
    val totalMarks: String?,
    @SerializedName("earned_marks")
    val earnedMarks: String?,
    @SerializedName("content_id")
    val contentId: String?,
    @SerializedName("unit_name")
    val unitName: String?,
    @SerializedName("entityReport")
    val entityReport: List<EntityReport>?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then element count, then each element
        if (parcel.readInt() != 0) {
            // The count sizes the ArrayList up front and sets how many elements are read, so it
            // must match the count writeToParcel wrote.
            val size = parcel.readInt()
            ArrayList<EntityReport>(size).apply {
                repeat(size) { add(EntityReport.CREATOR.createFromParcel(parcel)) }
            }
        } else {
            null
        }) {
    }

    /**
     * Writes the four strings, then 1, the list size and each element, or a lone 0 for a null
     * list. For example, two reports write 1, then 2, then both elements.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalMarks)
        parcel.writeString(earnedMarks)
        parcel.writeString(contentId)
        parcel.writeString(unitName)
        if (entityReport != null) {
            parcel.writeInt(1)
            parcel.writeInt(entityReport.size)
            for (report in entityReport) {
                report.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild UnitReport from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UnitReport> {
        override fun createFromParcel(parcel: Parcel): UnitReport {
            return UnitReport(parcel)
        }

        override fun newArray(size: Int): Array<UnitReport?> {
            return arrayOfNulls(size)
        }
    }
}
