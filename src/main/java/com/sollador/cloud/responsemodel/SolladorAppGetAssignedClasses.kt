/*
 * Holds one assigned class for a student, with Gson filling each property from the JSON key named
 * in its annotation. It implements Parcelable so instances can travel in Android parcels:
 * writeToParcel writes the eight strings and then the divisions list, and the parcel constructor
 * reads them back in the same order. CREATOR is how the platform rebuilds instances.
 */
package com.sollador.cloud.responsemodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SolladorAppGetAssignedClasses(
    @SerializedName("student_id")
    val studentId: String?,
    @SerializedName("content_app_id")
    val contentAppId: String?,
    @SerializedName("class_id")
    val classId: String?,
    @SerializedName("class_name")
    val className: String?,
    @SerializedName("class_type")
    val classType: String? = null,
    @SerializedName("package_category")
    val packageCategory: String?,
    @SerializedName("class_access_type")
    val classAccessType: String?,
    @SerializedName("class_des")
    val classDes: String?,
    @SerializedName("divisions")
    val divisions: List<StudentClassDivisionResponse>?
) : Parcelable {
    /**
     * The reads must match writeToParcel's write order exactly; swapping any two shifts every
     * later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // Presence flag, then the element count and the elements themselves
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            // size is the count written by writeToParcel, so three divisions give capacity 3 and
            // three element reads.
            val list = ArrayList<StudentClassDivisionResponse>(size)
            for (index in 0 until size) {
                list.add(
                    parcel.readParcelable<StudentClassDivisionResponse>(
                        SolladorAppGetAssignedClasses::class.java.classLoader
                    ) as StudentClassDivisionResponse
                )
            }
            list
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studentId)
        parcel.writeString(contentAppId)
        parcel.writeString(classId)
        parcel.writeString(className)
        parcel.writeString(classType)
        parcel.writeString(packageCategory)
        parcel.writeString(classAccessType)
        parcel.writeString(classDes)
        // The local copy lets the null check smart-cast the property.
        val divisions = divisions
        if (divisions != null) {
            // Flag 1 with size 0 restores an empty list, kept distinct from null, which writes
            // only flag 0.
            parcel.writeInt(1)
            parcel.writeInt(divisions.size)
            for (division in divisions) {
                parcel.writeParcelable(division, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SolladorAppGetAssignedClasses> {
        override fun createFromParcel(parcel: Parcel): SolladorAppGetAssignedClasses {
            return SolladorAppGetAssignedClasses(parcel)
        }

        override fun newArray(size: Int): Array<SolladorAppGetAssignedClasses?> {
            // The platform fills the null slots itself.
            return arrayOfNulls(size)
        }
    }
}
