/*
 * Describes a package, its price and type, and the students subscribed to it, as Gson maps them
 * from JSON keys. writeToParcel writes five strings and then a flagged list, passing each student
 * to SubscribedStudentsResponse. createFromParcel reads the same sequence back, so both methods
 * must change together.
 */
package com.sollador.cloud.responsemodel.challengeapp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DistributorPackageResponse(
    val id: String?,
    @SerializedName("package_id")
    val packageId: String?,
    @SerializedName("package_name")
    val packageName: String?,
    @SerializedName("package_type")
    val packageType: String?,
    @SerializedName("package_price")
    val packagePrice: String?,
    @SerializedName("subscribed_students")
    val subscribedStudents: List<SubscribedStudentsResponse>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(packageId)
        parcel.writeString(packageName)
        parcel.writeString(packageType)
        parcel.writeString(packagePrice)
        // A leading 1 marks a present list, followed by its size and items; 0 marks null.
        if (subscribedStudents != null) {
            parcel.writeInt(1)
            // The size tells createFromParcel how many student records to read. An empty list
            // writes flag 1 and size 0, which reads back as an empty list, not null.
            parcel.writeInt(subscribedStudents.size)
            for (student in subscribedStudents) {
                // Each student writes its own fields inline, right after the size, with flags 0.
                student.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DistributorPackageResponse> {
        override fun createFromParcel(parcel: Parcel): DistributorPackageResponse {
            return DistributorPackageResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // For example, flag 1 followed by 3 creates a list with capacity 3, filled by
                    // three createFromParcel calls.
                    val inCount = parcel.readInt()
                    ArrayList<SubscribedStudentsResponse>(inCount).apply {
                        repeat(inCount) {
                            add(SubscribedStudentsResponse.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<DistributorPackageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
