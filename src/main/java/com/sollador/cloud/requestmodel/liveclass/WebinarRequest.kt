/*
 * Identifies a webinar by content app, class and batch IDs, which Gson writes under snake_case
 * keys.
 */
package com.sollador.cloud.requestmodel.liveclass

import com.google.gson.annotations.SerializedName

/**
 * All three IDs are nullable, and Gson's default settings leave null fields out of the JSON.
 */
data class WebinarRequest(
    @SerializedName("content_app_id")
    var contentAppId : String?,
    @SerializedName("class_id")
    var classId : String?,
    @SerializedName("batch_id")
    var batchId : String?
)
