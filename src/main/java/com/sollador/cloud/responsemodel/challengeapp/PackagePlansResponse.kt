/*
 * Models a subscription plan from a JSON response, with fourteen nullable string fields covering
 * ids, the Android product key, amounts, status, description and image data. Gson fills the fields
 * through their SerializedName keys. The Parcelable pair copies all fourteen strings in
 * declaration order, so the object can be passed between Android components.
 */
package com.sollador.cloud.responsemodel.challengeapp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PackagePlansResponse(
    val id: String?,
    @SerializedName("content_app_id")
    val contentAppId: String?,
    @SerializedName("plan_name")
    val planName: String?,
    @SerializedName("product_key_android")
    val productKeyAndroid: String?,
    val amount: String?,
    @SerializedName("subscription_type")
    val subscriptionType: String?,
    val status: String?,
    @SerializedName("package")
    val packagee: String?,
    @SerializedName("content_level")
    val content_level: String?,
    @SerializedName("des")
    val des: String?,
    @SerializedName("mark_met")
    val mark_met: String?,
    @SerializedName("offer_amount")
    val offer_amount: String?,
    @SerializedName("img_id")
    val img_id: String?,
    @SerializedName("type")
    val img_type: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes defines the parcel layout. createFromParcel passes fourteen
        // readString results to the constructor by position, so adding, removing or reordering a
        // field needs the same change in both places, or values land in the wrong properties.
        parcel.writeString(id)
        parcel.writeString(contentAppId)
        parcel.writeString(planName)
        parcel.writeString(productKeyAndroid)
        parcel.writeString(amount)
        parcel.writeString(subscriptionType)
        parcel.writeString(status)
        parcel.writeString(packagee)
        parcel.writeString(content_level)
        parcel.writeString(des)
        parcel.writeString(mark_met)
        parcel.writeString(offer_amount)
        parcel.writeString(img_id)
        parcel.writeString(img_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackagePlansResponse> {
        override fun createFromParcel(parcel: Parcel): PackagePlansResponse {
            // The arguments follow constructor order, which matches the writes from id through
            // img_type.
            return PackagePlansResponse(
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
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PackagePlansResponse?> {
            return arrayOfNulls(size)
        }
    }
}
