/*
 * Holds one offer's eligibility data read from JSON as six nullable strings: id, name, active
 * status, discount and cut-off percentages, and end date. It parcels them in declaration order so
 * that createFromParcel rebuilds an equal object.
 */
package com.sollador.cloud.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudentOfferEligibilityRes(@SerializedName("id") val id: String?,
                                      @SerializedName("offer_name") val offer_name: String?,
                                      @SerializedName("offer_active_status") val offerActiveStatus: String?,
                                      @SerializedName("offer_percentage") val discountPercentage: String?,
                                      @SerializedName("cut_off_percentage") val cutOffPercentage: String?,
                                      @SerializedName("end_date") val expiry: String?) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(offer_name)
    parcel.writeString(offerActiveStatus)
    parcel.writeString(discountPercentage)
    parcel.writeString(cutOffPercentage)
    parcel.writeString(expiry)
  }

  /**
   * Returns 0 because only strings are parcelled.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<StudentOfferEligibilityRes> {
    override fun createFromParcel(parcel: Parcel): StudentOfferEligibilityRes {
      // The six reads map back by position. The fourth becomes discountPercentage, from the
      // offer_percentage key, and the sixth becomes expiry, from the end_date key.
      return StudentOfferEligibilityRes(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<StudentOfferEligibilityRes?> {
      return arrayOfNulls(size)
    }
  }
}
