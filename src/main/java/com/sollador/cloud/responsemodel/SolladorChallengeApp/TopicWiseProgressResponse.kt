/*
 * Holds one topic's progress marks with the same layout as SubtopicWiseProgressResponse, but keyed
 * by topic_id and topic_name. Both Parcel methods use the order id, name, total, awarded, and
 * reading in any other order would silently swap values because all four are strings.
 */
package com.sollador.cloud.responsemodel.SolladorChallengeApp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TopicWiseProgressResponse(
    @SerializedName("topic_id") val topicId: String?,
    @SerializedName("topic_name") val topicName: String?,
    @SerializedName("total_mark") val totalMark: String?,
    @SerializedName("awarded_mark") val awardedMark: String?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topicId)
        parcel.writeString(topicName)
        parcel.writeString(totalMark)
        parcel.writeString(awardedMark)
    }

    companion object CREATOR : Parcelable.Creator<TopicWiseProgressResponse> {
        override fun createFromParcel(parcel: Parcel): TopicWiseProgressResponse {
            return TopicWiseProgressResponse(
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
            )
        }

        /**
         * Follows the Creator contract by returning a typed array of the given size with every
         * slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<TopicWiseProgressResponse?> {
            return arrayOfNulls(size)
        }
    }
}
