/*
 * Carries video counts for one content item, parsed with Gson and made Parcelable so it can travel
 * in an Intent or Bundle.
 */
package com.sollador.cloud.responsemodel.student

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SolladorContentVideoResponse(
    var id: String?,

    @field:SerializedName("content")
    var content: String?,

    @field:SerializedName("topic_video_count")
    var topicVideoCount: String?,

    @field:SerializedName("subtopic_video_count")
    var subtopicVideoCount: String?,

    @field:SerializedName("unit_video_count")
    var unitVideoCount: String?,

    @field:SerializedName("unitcontent_video_count")
    var entityVideoCount: String?
) : Parcelable
