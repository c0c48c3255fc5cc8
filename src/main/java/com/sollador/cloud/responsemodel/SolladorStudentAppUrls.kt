/*
 * Carries an organisation's logo and watermark file names, many colour settings, org id, status
 * and creation time as twenty-four nullable strings. Gson fills each field from the JSON key named
 * in its SerializedName annotation. The Parcelable methods let an instance travel in a Parcel.
 * writeToParcel and createFromParcel must handle the fields in the same order, because a Parcel
 * records values only by position and keeps no field names.
 */
package com.sollador.cloud.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * id is the only var, so it can be reassigned after construction; the other twenty-three fields
 * are vals. A null in any field survives the Parcel round trip, since writeString and readString
 * both carry null.
 */
data class SolladorStudentAppUrls(@SerializedName("id") var id: String?,
                                 @SerializedName("watermark") val watermark: String?,
                                 @SerializedName("logo_filename") val logoFileName: String?,
                                 @SerializedName("logo1_filename") val logo1FileName: String?,
                                 @SerializedName("logo2_filename") val logo2FileName: String?,
                                 @SerializedName("logo3_filename") val logo3FileName: String?,
                                 @SerializedName("logo4_filename") val logo4FileName: String?,
                                 @SerializedName("watermark_filename") val watermarkFileName: String?,
                                 @SerializedName("primary_colour") val primaryColour: String?,
                                 @SerializedName("secondery_colour") val secondaryColour: String?,
                                 @SerializedName("org_primary_clr") val orgPrimaryColour: String?,
                                 @SerializedName("org_secondary_clr") val orgSecondaryColour: String?,
                                 @SerializedName("start_colour") val startColour: String?,
                                 @SerializedName("end_colour") val endColour: String?,
                                 @SerializedName("org_start_colour") val orgStartColour: String?,
                                 @SerializedName("org_end_colour") val orgEndColour: String?,
                                 @SerializedName("heading_colour") val headingColour: String?,
                                 @SerializedName("text_colour") val textColour: String?,
                                 @SerializedName("org_heading_colour") val orgHeadingColour: String?,
                                 @SerializedName("org_text_colour") val orgTextColour: String?,
                                 @SerializedName("secondary_btn_clr") val secondaryBtnClr: String?,
                                 @SerializedName("org_id") val orgId: String?,
                                 @SerializedName("status") val status: String?,
                                 @SerializedName("created") val created: String?) : Parcelable {
  // Writes all twenty-four fields in constructor order, one string each, and ignores flags.
  // Adding, removing or moving a field means changing this list and createFromParcel together, or
  // every later value is read into the wrong property.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(watermark)
    parcel.writeString(logoFileName)
    parcel.writeString(logo1FileName)
    parcel.writeString(logo2FileName)
    parcel.writeString(logo3FileName)
    parcel.writeString(logo4FileName)
    parcel.writeString(watermarkFileName)
    parcel.writeString(primaryColour)
    parcel.writeString(secondaryColour)
    parcel.writeString(orgPrimaryColour)
    parcel.writeString(orgSecondaryColour)
    parcel.writeString(startColour)
    parcel.writeString(endColour)
    parcel.writeString(orgStartColour)
    parcel.writeString(orgEndColour)
    parcel.writeString(headingColour)
    parcel.writeString(textColour)
    parcel.writeString(orgHeadingColour)
    parcel.writeString(orgTextColour)
    parcel.writeString(secondaryBtnClr)
    parcel.writeString(orgId)
    parcel.writeString(status)
    parcel.writeString(created)
  }

  // Returns 0 because the object holds only strings and no file descriptors.
  override fun describeContents(): Int {
    return 0
  }

  // Named CREATOR so that the Android framework finds it as the static Parcelable creator when it
  // rebuilds the object.
  companion object CREATOR : Parcelable.Creator<SolladorStudentAppUrls> {
    override fun createFromParcel(parcel: Parcel): SolladorStudentAppUrls {
      // Kotlin evaluates the arguments left to right, so each readString fills the parameter in
      // the same position that writeToParcel wrote it. For example, the first read becomes id and
      // the ninth becomes primaryColour.
      return SolladorStudentAppUrls(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
    }

    /**
     * Returns an array of the requested size with every slot null, ready for the framework to
     * fill.
     */
    override fun newArray(size: Int): Array<SolladorStudentAppUrls?> {
      return arrayOfNulls(size)
    }
  }
}
