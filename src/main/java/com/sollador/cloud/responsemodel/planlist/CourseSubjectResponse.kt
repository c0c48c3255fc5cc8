/*
 * Holds the plan-related strings of a course subject, such as the plan name, per-platform product
 * keys, amounts and status, plus an optional list of modes, all filled by Gson from the annotated
 * JSON keys. To parcel it, writeToParcel writes seventeen strings in declaration order. It then
 * writes the modes list as a presence flag, a count, and each mode's own eight strings inline
 * through CourseSubjectModesResponse.writeToParcel. The Parcel constructor must consume exactly
 * that sequence, so adding, removing or reordering a field means changing both sides together.
 */
package com.sollador.cloud.responsemodel.planlist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CourseSubjectResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("content_app_id")
    val contentAppId: String?,
    @SerializedName("plan_name")
    val planName: String?,
    @SerializedName("product_key_android")
    val productKeyAndroid: String?,
    @SerializedName("product_key_ios")
    val productKeyIos: String?,
    @SerializedName("product_key_web")
    val productKeyWeb: String?,
    @SerializedName("subscription_type")
    val subscriptionType: String?,
    @SerializedName("content_level")
    val contentLevel: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("offer_amount")
    val offerAmount: String?,
    @SerializedName("android_world_inr")
    val androidWorldInr: String?,
    @SerializedName("ios_world_usd")
    val iosWorldUsd: String?,
    @SerializedName("ios_india_inr")
    val iosIndiaInr: String?,
    @SerializedName("web")
    val web: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("package")
    val packages: String?,
    @SerializedName("creator")
    val creator: String?,

    @SerializedName("modes")
    val modes: List<CourseSubjectModesResponse>?
) : Parcelable {
    /**
     * The seventeen readString calls match the seventeen writeString calls one for one. Modes
     * comes last, so the nested mode records sit at the end of the parcel.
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a non-zero flag means a list follows: its size, then each element
        if (parcel.readInt() != 0) {
            // For example, two modes were written as 1, then 2, then sixteen strings. After the
            // flag, this reads the 2.
            val size = parcel.readInt()
            val list = ArrayList<CourseSubjectModesResponse>(size)
            repeat(size) {
                // Each element consumes exactly eight strings, so this only works while the mode
                // read and write layouts in CourseSubjectModesResponse agree.
                list.add(CourseSubjectModesResponse.CREATOR.createFromParcel(parcel))
            }
            list
        } else {
            // A zero flag restores null rather than an empty list, so null and empty stay
            // distinct. An empty list is written as 1, 0 and comes back empty.
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(contentAppId)
        parcel.writeString(planName)
        parcel.writeString(productKeyAndroid)
        parcel.writeString(productKeyIos)
        parcel.writeString(productKeyWeb)
        parcel.writeString(subscriptionType)
        parcel.writeString(contentLevel)
        parcel.writeString(amount)
        parcel.writeString(offerAmount)
        parcel.writeString(androidWorldInr)
        parcel.writeString(iosWorldUsd)
        parcel.writeString(iosIndiaInr)
        parcel.writeString(web)
        parcel.writeString(status)
        parcel.writeString(packages)
        parcel.writeString(creator)
        val modes = modes
        if (modes != null) {
            // Any non-zero value would satisfy the reader's test, but 1 is what gets written for a
            // present list, even an empty one.
            parcel.writeInt(1)
            parcel.writeInt(modes.size)
            for (mode in modes) {
                // Flags 0 is passed no matter what flags this method received.
                mode.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are in the parcel, the nested modes included.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR, and newArray returns an array of nulls
     * for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<CourseSubjectResponse> {
        override fun createFromParcel(parcel: Parcel): CourseSubjectResponse {
            return CourseSubjectResponse(parcel)
        }

        override fun newArray(size: Int): Array<CourseSubjectResponse?> {
            return arrayOfNulls(size)
        }
    }



}
