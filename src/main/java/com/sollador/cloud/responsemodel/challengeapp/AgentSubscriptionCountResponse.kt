/*
 * Represents one subscriber in an agent's subscription count: six nullable strings plus an
 * optional list of SubscribedMonthsResponse items, all filled by Gson from snake_case keys. For
 * parceling, writeToParcel writes the strings and then a flagged, length-prefixed list. The Parcel
 * constructor reads them back in that order and hands list decoding to readSubscribedMonths in the
 * companion, which rebuilds each item through SubscribedMonthsResponse.CREATOR.
 */
package com.sollador.cloud.responsemodel.challengeapp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AgentSubscriptionCountResponse(
    @SerializedName("student_id")
     val studentId: String?,
    @SerializedName("username")
     val userName: String?,
    @SerializedName("firstname")
     val firstName: String?,
    @SerializedName("lastname")
     val lastName: String?,
    @SerializedName("email")
     val email: String?,
    @SerializedName("mobile")
     val mobile: String?,
    @SerializedName("subscribed_months")
     val subscribedMonths: List<SubscribedMonthsResponse>?
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readSubscribedMonths(parcel)

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studentId)
        parcel.writeString(userName)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(mobile)
        // A presence flag and the size precede the items; items carry no flag of their own
        val months = subscribedMonths
        if (months != null) {
            parcel.writeInt(1)
            parcel.writeInt(months.size)
            for (month in months) {
                // Each item writes its own fields inline, and CREATOR.createFromParcel reads them
                // back in readSubscribedMonths.
                month.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgentSubscriptionCountResponse> {
        override fun createFromParcel(parcel: Parcel): AgentSubscriptionCountResponse {
            return AgentSubscriptionCountResponse(parcel)
        }

        override fun newArray(size: Int): Array<AgentSubscriptionCountResponse?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the list layout written by writeToParcel. A 0 flag gives null; otherwise the next
         * int is the item count, and each item is decoded in turn. For example, flag 1 and count 0
         * yield an empty list, not null.
         */
        private fun readSubscribedMonths(parcel: Parcel): List<SubscribedMonthsResponse>? {
            if (parcel.readInt() == 0) {
                return null
            }
            var count = parcel.readInt()
            val list = ArrayList<SubscribedMonthsResponse>(count)
            while (count != 0) {
                list.add(SubscribedMonthsResponse.CREATOR.createFromParcel(parcel) as SubscribedMonthsResponse)
                count--
            }
            return list
        }
    }
}
