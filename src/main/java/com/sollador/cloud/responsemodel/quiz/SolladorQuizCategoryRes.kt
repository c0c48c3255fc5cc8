/*
 * Models a quiz category with its exams from a JSON response and makes it a Parcelable. Five
 * strings go first, then the exams list as a presence flag, a size and one writeParcelable record
 * per exam. The Parcel constructor consumes them in the same order through readExams.
 */
package com.sollador.cloud.responsemodel.quiz

import android.os.Parcel
import android.os.Parcelable
import com.sollador.cloud.responsemodel.payments.SolladorQuiz
import com.google.gson.annotations.SerializedName

data class SolladorQuizCategoryRes(
    @SerializedName("id")
    var id: String?,
    @SerializedName("org_id")
    val orgId: String?,
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("created")
    val created: String?,
    @SerializedName("exams")
    val exams: List<SolladorQuiz>?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readExams(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(orgId)
        parcel.writeString(categoryName)
        parcel.writeString(status)
        parcel.writeString(created)
        // Presence flag, then size, then each item
        val exams = this.exams
        if (exams != null) {
            parcel.writeInt(1)
            parcel.writeInt(exams.size)
            for (exam in exams) {
                // writeParcelable stores the item's class name ahead of its data, which is what
                // lets readParcelable rebuild it on the way back.
                parcel.writeParcelable(exam, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SolladorQuizCategoryRes> {
        override fun createFromParcel(parcel: Parcel): SolladorQuizCategoryRes {
            return SolladorQuizCategoryRes(parcel)
        }

        override fun newArray(size: Int): Array<SolladorQuizCategoryRes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SolladorQuizCategoryRes> = Creator()

        @Suppress("UNCHECKED_CAST")
        private fun readExams(parcel: Parcel): List<SolladorQuiz>? {
            if (parcel.readInt() == 0) {
                return null
            }
            // For two exams the stream holds 1, 2 and then two records, so this reads the 2 and
            // sizes the list to match.
            var count = parcel.readInt()
            val list = ArrayList<SolladorQuiz?>(count)
            while (count != 0) {
                // This class's class loader is passed so readParcelable can resolve the
                // SolladorQuiz class name recorded by writeParcelable.
                list.add(parcel.readParcelable<SolladorQuiz>(SolladorQuizCategoryRes::class.java.classLoader))
                count--
            }
            return list as List<SolladorQuiz>
        }
    }
}
