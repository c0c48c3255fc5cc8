/*
 * Models a quiz package with its exams from a JSON response, where Gson fills id from the
 * package_id key, and makes it a Parcelable. Two strings are written, then the exams as a presence
 * flag, a count and one writeParcelable record each. The Parcel constructor reads the same
 * sequence back through readExams.
 */
package com.sollador.cloud.responsemodel.quiz

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SolladorQuizPackageRes(
    @SerializedName("package_id")
    var id: String?,
    @SerializedName("package_name")
    val packageName: String?,
    @SerializedName("exams")
    val exams: List<SolladorQuizResponse>?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        readExams(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(packageName)
        // Presence flag, then size, then each item
        val exams = this.exams
        if (exams != null) {
            parcel.writeInt(1)
            parcel.writeInt(exams.size)
            for (exam in exams) {
                parcel.writeParcelable(exam, flags)
            }
        } else {
            // Null writes only the flag 0, so readExams returns null before it reads any count.
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SolladorQuizPackageRes> {
        override fun createFromParcel(parcel: Parcel): SolladorQuizPackageRes {
            return SolladorQuizPackageRes(parcel)
        }

        override fun newArray(size: Int): Array<SolladorQuizPackageRes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SolladorQuizPackageRes> = Creator()

        @Suppress("UNCHECKED_CAST")
        private fun readExams(parcel: Parcel): List<SolladorQuizResponse>? {
            if (parcel.readInt() == 0) {
                return null
            }
            var count = parcel.readInt()
            val list = ArrayList<SolladorQuizResponse?>(count)
            while (count != 0) {
                // Each readParcelable call reads the class name and fields written for one exam,
                // so the loop must run exactly the stored count.
                list.add(parcel.readParcelable<SolladorQuizResponse>(SolladorQuizPackageRes::class.java.classLoader))
                count--
            }
            return list as List<SolladorQuizResponse>
        }
    }
}
