/*
 * Holds a student's eligibility result, with status, discount percentage, cut-off percentage and
 * expiry as nullable strings that Gson maps from JSON. Percentages and expiry stay strings, so
 * callers must parse them. It is Parcelable, so it can move between screens. writeToParcel and the
 * Parcel constructor share one fixed four-field order, and CREATOR calls that constructor.
 */
package com.sollador.cloud.responsemodel.SolladorChallengeApp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudentEligibilityResponse(
        @SerializedName("eligibility_status")
        val eligiblityStatus:String?,

        @SerializedName("discount_percentage")
        val discountPercentage:String?,

        @SerializedName("cut_off_percentage")
        val cutOffPercentage:String?,

        @SerializedName("expiry")
        val expiry:String?


):Parcelable{
        /**
         * Reads status, discount, cut-off and expiry in write order. A null written for any field
         * is read back as null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(eligiblityStatus)
                parcel.writeString(discountPercentage)
                parcel.writeString(cutOffPercentage)
                parcel.writeString(expiry)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<StudentEligibilityResponse> {
                override fun createFromParcel(parcel: Parcel): StudentEligibilityResponse {
                        return StudentEligibilityResponse(parcel)
                }

                override fun newArray(size: Int): Array<StudentEligibilityResponse?> {
                        return arrayOfNulls(size)
                }
        }


}
