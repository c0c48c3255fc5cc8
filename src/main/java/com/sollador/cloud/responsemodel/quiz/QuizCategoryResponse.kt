/*
 * Groups quiz entries of type SolladorQuizApiDataResponse under a category name from JSON, and
 * parcels the optional list as a presence flag, its size, then each entry through writeParcelable.
 */
package com.sollador.cloud.responsemodel.quiz

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuizCategoryResponse(
    @SerializedName("cat_name")
    val catName: String?,

    @SerializedName("category_array")
    val categoryArray: List<SolladorQuizApiDataResponse>?): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // A non-zero flag means the list is present, followed by its size and items
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<SolladorQuizApiDataResponse>(size)
            repeat(size) {
                // readParcelable uses this class's class loader to find the entry class named in
                // the parcel; the cast throws if an entry reads back as null.
                list.add(parcel.readParcelable<SolladorQuizApiDataResponse>(QuizCategoryResponse::class.java.classLoader) as SolladorQuizApiDataResponse)
            }
            list
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(catName)
        val categoryArray = this.categoryArray
        if (categoryArray != null) {
            parcel.writeInt(1)
            parcel.writeInt(categoryArray.size)
            for (item in categoryArray) {
                // writeParcelable stores the entry's class name before its data and passes on the
                // caller's flags; an empty list writes 1 and 0 and reads back as an empty
                // ArrayList.
                parcel.writeParcelable(item, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuizCategoryResponse> {
        override fun createFromParcel(parcel: Parcel): QuizCategoryResponse {
            return QuizCategoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<QuizCategoryResponse?> {
            return arrayOfNulls(size)
        }
    }

}
