/*
 * Holds the agent id taken from a JSON response through Gson and makes it Parcelable, so it can
 * move between Android components by writing and reading one nullable string.
 */
package com.sollador.cloud.responsemodel.challengeapp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AgentValidationResponse(
    @SerializedName("agent_id")
    val agentId: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so a missing agent id comes back as null after the round trip.
        parcel.writeString(agentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgentValidationResponse> {
        override fun createFromParcel(parcel: Parcel): AgentValidationResponse {
            return AgentValidationResponse(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AgentValidationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
