/*
 * Models a bundle package from a quiz response, with Gson mapping snake_case keys onto the
 * annotated properties, and carries it across Android components as a Parcelable. Ten strings are
 * written first, then the optional contents list, and the Parcel constructor reads them back in
 * that same sequence through readPackageContents. The list entries are written by calling their
 * own writeToParcel directly, with no class name, so they are read back through
 * PackageContentsResponse's CREATOR.
 */
package com.sollador.cloud.responsemodel.quiz

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BundlePackageGetResponse(
    var id: String?,
    @SerializedName("package_name")
    val packageName: String?,
    var description: String?,
    @SerializedName("content_app_id")
    val contentAppId: String?,
    @SerializedName("package_type")
    val packageType: String?,
    var month: String?,
    var year: String?,
    var status: String?,
    var amount: String?,
    var exam_count: String?,
    @SerializedName("contents")
    val packageContents: List<PackageContentsResponse>?

) : Parcelable {
    /**
     * readPackageContents is evaluated last, after the ten string reads, so the parcel position
     * sits at the presence flag when it runs.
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
        parcel.readString(),
        parcel.readString(),
        readPackageContents(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(packageName)
        parcel.writeString(description)
        parcel.writeString(contentAppId)
        parcel.writeString(packageType)
        parcel.writeString(month)
        parcel.writeString(year)
        parcel.writeString(status)
        parcel.writeString(amount)
        parcel.writeString(exam_count)
        // Presence flag, then size, then each item written inline
        val packageContents = this.packageContents
        if (packageContents != null) {
            // The flag 1 keeps an empty list apart from null: an empty list writes 1 then 0, while
            // null writes only 0.
            parcel.writeInt(1)
            parcel.writeInt(packageContents.size)
            for (packageContent in packageContents) {
                packageContent.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BundlePackageGetResponse> {
        override fun createFromParcel(parcel: Parcel): BundlePackageGetResponse {
            return BundlePackageGetResponse(parcel)
        }

        override fun newArray(size: Int): Array<BundlePackageGetResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BundlePackageGetResponse> = Creator()

        private fun readPackageContents(parcel: Parcel): List<PackageContentsResponse>? {
            if (parcel.readInt() == 0) {
                return null
            }
            var count = parcel.readInt()
            val list = ArrayList<PackageContentsResponse>(count)
            // Counts down from the stored size. For a size of 3 the loop runs three times, and
            // each createFromParcel call consumes one inline item.
            while (count != 0) {
                list.add(PackageContentsResponse.CREATOR.createFromParcel(parcel) as PackageContentsResponse)
                count--
            }
            return list
        }
    }
}
