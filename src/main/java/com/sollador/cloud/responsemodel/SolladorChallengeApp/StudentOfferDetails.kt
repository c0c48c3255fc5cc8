/*
 * Holds one offer record read from JSON, with each key mapped to a nullable string, and lets it
 * travel between Android components as a Parcelable. writeToParcel writes the seven strings in
 * constructor order and CREATOR reads them back in that same order, so the two must change
 * together because a parcel is read by position, not by name.
 */
package com.sollador.cloud.responsemodel.SolladorChallengeApp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudentOfferDetails(
    @SerializedName("offer_name") val offerName: String?,
    @SerializedName("start_date") val startDate: String?,
    @SerializedName("end_date") val endDate: String?,
    @SerializedName("cut_off_percentage") val cutOffPercentage: String?,
    @SerializedName("discount_percentage") val discountPercentage: String?,
    @SerializedName("org_id") val orgId: String?,
    @SerializedName("active_status") val activeStatus: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null values are allowed here, since the parcel records a null and readString hands it back
     * as null, so a missing field survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offerName)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(cutOffPercentage)
        parcel.writeString(discountPercentage)
        parcel.writeString(orgId)
        parcel.writeString(activeStatus)
    }

    companion object CREATOR : Parcelable.Creator<StudentOfferDetails> {
        override fun createFromParcel(parcel: Parcel): StudentOfferDetails {
            return StudentOfferDetails(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<StudentOfferDetails?> {
            return arrayOfNulls(size)
        }
    }
}
