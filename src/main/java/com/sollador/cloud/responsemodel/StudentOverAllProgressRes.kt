/*
 * Carries a student's overall progress summary: total progress, non-compliant count, average mark
 * and grade, all as nullable strings mapped from JSON keys. Unlike the other response models, its
 * properties are var, so callers can change them after parsing. Parceling copies the values held
 * at write time in a fixed four-field order, and CREATOR rebuilds the object from that order.
 */
package com.sollador.cloud.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudentOverAllProgressRes (

        @SerializedName("totalProgress")
        var totalProgress:String?,

        @SerializedName("nonCompliant")
        var nonCompliant:String?,

        @SerializedName("averageMark")
        var averageMark:String?,

        @SerializedName("grade")
        var grade:String?

        ):Parcelable{
    /**
     * Reads totalProgress, nonCompliant, averageMark and grade in the order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    /**
     * Writes the current values. Changes made to the vars after this call do not reach the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalProgress)
        parcel.writeString(nonCompliant)
        parcel.writeString(averageMark)
        parcel.writeString(grade)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudentOverAllProgressRes> {
        override fun createFromParcel(parcel: Parcel): StudentOverAllProgressRes {
            return StudentOverAllProgressRes(parcel)
        }

        override fun newArray(size: Int): Array<StudentOverAllProgressRes?> {
            return arrayOfNulls(size)
        }
    }
}
