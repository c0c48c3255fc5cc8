/*
 * Wraps the id returned after posting linguist content, taken by Gson from the JSON key id. It
 * parcels as one nullable string, written and read back in a single step.
 */
package com.sollador.cloud.responsemodel.linguist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SolladorContentCreatorPostResp(

    @field:SerializedName("id")
	val id: String?,

	) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A null id is written as null and comes back as null.
		parcel.writeString(id)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SolladorContentCreatorPostResp> {
		override fun createFromParcel(parcel: Parcel): SolladorContentCreatorPostResp {
			return SolladorContentCreatorPostResp(parcel)
		}

		override fun newArray(size: Int): Array<SolladorContentCreatorPostResp?> {
			return arrayOfNulls(size)
		}
	}
}
