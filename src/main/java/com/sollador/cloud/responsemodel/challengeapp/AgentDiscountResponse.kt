/*
 * Holds a student's agent-discount record from a JSON response. Gson fills nine nullable String
 * fields, using the property name for id and @SerializedName keys for the rest, including the
 * distributer spelling of the JSON keys. As a Parcelable, writeToParcel flattens the object field
 * by field and CREATOR rebuilds it through the Parcel constructor, so both must keep the same
 * order.
 */
package com.sollador.cloud.responsemodel.challengeapp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AgentDiscountResponse(
     val id: String?,
    @SerializedName("student_id")
     val studentId: String?,
    @SerializedName("school_name")
     val schoolName: String?,
    @SerializedName("agent_type")
     val agentType: String?,
    @SerializedName("distributer_name")
     val distributorName: String?,
    @SerializedName("distributer_mobile")
     val distributorMobile: String?,
    @SerializedName("distributer_email")
     val distributorEmail: String?,
    @SerializedName("discount_rate")
     val discountRate: String?,
    @SerializedName("agent_id")
    val agentId: String?
) : Parcelable {
    /**
     * The reads are positional: the nine readString calls line up with the nine writeString calls
     * in writeToParcel, so the eighth value, for example, lands in discountRate.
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(studentId)
        parcel.writeString(schoolName)
        parcel.writeString(agentType)
        parcel.writeString(distributorName)
        parcel.writeString(distributorMobile)
        parcel.writeString(distributorEmail)
        parcel.writeString(discountRate)
        parcel.writeString(agentId)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgentDiscountResponse> {
        override fun createFromParcel(parcel: Parcel): AgentDiscountResponse {
            return AgentDiscountResponse(parcel)
        }

        override fun newArray(size: Int): Array<AgentDiscountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
