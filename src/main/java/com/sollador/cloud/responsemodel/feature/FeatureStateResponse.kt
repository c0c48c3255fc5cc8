/*
 * Holds one feature-state record that Gson decodes from snake_case JSON keys, and lets it travel
 * between Android components as a Parcelable. The parcel constructor and writeToParcel form a
 * pair. writeToParcel writes the nine strings in declaration order, and the constructor reads them
 * back in that same order. CREATOR exposes that constructor to the framework.
 */
package com.sollador.cloud.responsemodel.feature

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FeatureStateResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("feature_id") val featureId: String?,
    @SerializedName("feature_name") val featureName: String?,
    @SerializedName("feature_code") val featureCode: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("org_id") val orgId: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("created") val created: String?,
    @SerializedName("category_id") val categoryId: String?,
) : Parcelable {
    /**
     * Each readString call takes the next string, null included, so adding or reordering a field
     * here needs the matching change in writeToParcel.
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
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(featureId)
        parcel.writeString(featureName)
        parcel.writeString(featureCode)
        parcel.writeString(description)
        parcel.writeString(orgId)
        parcel.writeString(state)
        parcel.writeString(created)
        parcel.writeString(categoryId)
    }

    companion object CREATOR : Parcelable.Creator<FeatureStateResponse> {
        override fun createFromParcel(parcel: Parcel): FeatureStateResponse = FeatureStateResponse(parcel)

        override fun newArray(size: Int): Array<FeatureStateResponse?> = arrayOfNulls(size)
    }
}
