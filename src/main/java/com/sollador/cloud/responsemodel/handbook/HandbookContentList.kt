/*
 * Holds one handbook unit as Gson parses it from JSON, and lets it travel in Android parcels. The
 * Parcel constructor must read values in exactly the order writeToParcel writes them: three
 * strings, then a presence flag for the notes, then their count, then each note.
 */
package com.sollador.cloud.responsemodel.handbook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HandbookContentList(

	@field:SerializedName("unit_id")
	val id: String?,

	@field:SerializedName("content")
	val content: String?,

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("Notes")
	val notes: List<HandbookContentNotes>?,
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) {
			// The size is read only after a nonzero flag, so a null list (flag 0) reads back as
			// null, while an empty list (flag 1, size 0) reads back as an empty list; each note
			// then reads its own five strings.
			val size = parcel.readInt()
			ArrayList<HandbookContentNotes>(size).apply {
				repeat(size){
					add(HandbookContentNotes.CREATOR.createFromParcel(parcel))
				}
			}
		} else null
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(content)
		parcel.writeString(name)

		// presence flag, then size, then the items
		notes?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { item ->
				item.writeToParcel(parcel, 0)
			}
		}?:run {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<HandbookContentList> {
		override fun createFromParcel(parcel: Parcel): HandbookContentList {
			return HandbookContentList(parcel)
		}

		override fun newArray(size: Int): Array<HandbookContentList?> {
			return arrayOfNulls(size)
		}
	}
}
