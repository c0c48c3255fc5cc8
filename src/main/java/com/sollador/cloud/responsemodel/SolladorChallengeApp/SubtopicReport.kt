/*
 * Holds one subtopic's marks and its list of unit reports, mapped from JSON and passed between
 * Android components as a Parcelable. It is the element type written and read inside
 * StudentSpecificExamReportResponse's list, so its fields must be written and read in one fixed
 * order. A mismatch would shift every later read in the enclosing parcel too.
 */
package com.sollador.cloud.responsemodel.SolladorChallengeApp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SubtopicReport(
    @SerializedName("total_marks") val totalMarks: String?,
    @SerializedName("earned_marks") val earnedMarks: String?,
    @SerializedName("content_id") val contentId: String?,
    @SerializedName("subtopic_name") val subtopicName: String?,
    @SerializedName("unitReport") val unitReport: List<UnitReport>?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalMarks)
        parcel.writeString(earnedMarks)
        parcel.writeString(contentId)
        parcel.writeString(subtopicName)
        // Presence flag, then the element count, then each element
        if (unitReport != null) {
            // A present list writes 1 and its size before the elements, while a null list writes
            // only 0, which createFromParcel turns back into null.
            parcel.writeInt(1)
            parcel.writeInt(unitReport.size)
            for (_tmpValue in unitReport) {
                _tmpValue.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

    }

    companion object CREATOR : Parcelable.Creator<SubtopicReport> {
        override fun createFromParcel(parcel: Parcel): SubtopicReport {
            return SubtopicReport(
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() != 0) {
                    val _tmpUnit = parcel.readInt()
                    val _tmpUnitList = ArrayList<UnitReport>(_tmpUnit)

                    // Runs once per stored element, matching the count written in writeToParcel,
                    // and relies on UnitReport.CREATOR consuming exactly what each element wrote
                    // so the following reads line up.
                    for (index in _tmpUnit downTo 1) {
                        _tmpUnitList.add(UnitReport.CREATOR.createFromParcel(parcel) as UnitReport)
                    }
                    _tmpUnitList
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<SubtopicReport?> {
            return arrayOfNulls(size)
        }
    }
}
