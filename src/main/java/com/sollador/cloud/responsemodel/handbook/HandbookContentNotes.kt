/*
 * Holds one handbook note as Gson parses it, and is written into parcels one item at a time by its
 * parent list. The constructor reads the five strings in the same order writeToParcel writes them,
 * so changing either order alone would shift every field into the wrong property.
 */
package com.sollador.cloud.responsemodel.handbook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HandbookContentNotes(

	@field:SerializedName("id")
	val catId: String?,

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("description")
	val description: String?,

	@field:SerializedName("category_id")
	val categoryId: String?,

	@field:SerializedName("category_name")
	val categoryName: String?,

	):Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
	) {
	}

	/**
	 * Writes no length or flag, so the reader must consume exactly five strings; adding a field
	 * means changing both the constructor and this method.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(catId)
		parcel.writeString(name)
		parcel.writeString(description)
		parcel.writeString(categoryId)
		parcel.writeString(categoryName)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<HandbookContentNotes> {
		override fun createFromParcel(parcel: Parcel): HandbookContentNotes {
			return HandbookContentNotes(parcel)
		}

		override fun newArray(size: Int): Array<HandbookContentNotes?> {
			return arrayOfNulls(size)
		}
	}

}
