/*
 * Carries one topic's marks and its nested per-subtopic reports, mapped from JSON and passed
 * between Android components as a Parcelable. writeToParcel writes four strings and then the
 * subtopic list, handing each element to SubtopicReport's own writeToParcel. createFromParcel
 * reads the same fields in the same order and rebuilds each element through SubtopicReport's
 * creator.
 */
package com.sollador.cloud.responsemodel.SolladorChallengeApp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class StudentSpecificExamReportResponse(
    @SerializedName("total_marks") val totalMarks: String?,
    @SerializedName("earned_marks") val earnedMarks: String?,
    @SerializedName("content_id") val contentId: String?,
    @SerializedName("topic_name") val topicName: String?,
    @SerializedName("subtopicReport") val subtopicReport: List<SubtopicReport>?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalMarks)
        parcel.writeString(earnedMarks)
        parcel.writeString(contentId)
        parcel.writeString(topicName)
        // Presence flag, then the element count, then each element
        if (subtopicReport != null) {
            // The flag keeps a null list apart from an empty one: a null list writes only 0, while
            // an empty list writes 1 and then a count of 0.
            parcel.writeInt(1)
            parcel.writeInt(subtopicReport.size)
            for (_tmpValue in subtopicReport) {
                _tmpValue.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

    }

    companion object CREATOR : Parcelable.Creator<StudentSpecificExamReportResponse> {
        override fun createFromParcel(parcel: Parcel): StudentSpecificExamReportResponse {
            return StudentSpecificExamReportResponse(
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() != 0) {
                    val _tmpSingle = parcel.readInt()
                    val _tmpSingleList = ArrayList<SubtopicReport>(_tmpSingle)

                    // Counts down from the stored size to 1, so it reads exactly that many
                    // elements: a count of 3 reads three, and a count of 0 reads none and leaves
                    // an empty list.
                    for (index in _tmpSingle downTo 1) {
                        _tmpSingleList.add(SubtopicReport.createFromParcel(parcel))
                    }
                    _tmpSingleList
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<StudentSpecificExamReportResponse?> {
            return arrayOfNulls(size)
        }
    }
}
