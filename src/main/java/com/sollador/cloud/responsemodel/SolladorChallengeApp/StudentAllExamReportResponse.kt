/*
 * Represents one quiz attempt in a student's exam report, with record id, quiz id, name and marks
 * all kept as nullable strings from Gson. Parcelable support moves it between Android components.
 * Writing and reading use the same five-field order: record id, quiz id, name, total marks, earned
 * marks. Android reaches the Parcel constructor through CREATOR.
 */
package com.sollador.cloud.responsemodel.SolladorChallengeApp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudentAllExamReportResponse(
        @SerializedName("quiz_record_id")
        val quizRecordId: String?,


        @SerializedName("quiz_id")
        val quizId: String?,


        @SerializedName("quiz_name")
        val quizName: String?,




        @SerializedName("total_marks")
        val totalMarks: String?,

        @SerializedName("earned_marks")
        val earnedMarks: String?
):Parcelable{
    /**
     * Reads fields positionally. The third read is quizName only because writeToParcel writes
     * quizName third.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }


    /**
     * Writes the fields in constructor order. Adding a field means adding it at the same position
     * in both this method and the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(quizRecordId)
        parcel.writeString(quizId)
        parcel.writeString(quizName)
        parcel.writeString(totalMarks)
        parcel.writeString(earnedMarks)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudentAllExamReportResponse> {
        override fun createFromParcel(parcel: Parcel): StudentAllExamReportResponse {
            return StudentAllExamReportResponse(parcel)
        }

        override fun newArray(size: Int): Array<StudentAllExamReportResponse?> {
            return arrayOfNulls(size)
        }
    }


}
