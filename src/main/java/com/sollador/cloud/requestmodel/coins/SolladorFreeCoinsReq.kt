/*
 * Carries a free-coins request, with Gson mapping each Kotlin property to its snake_case JSON key.
 */
package com.sollador.cloud.requestmodel.coins

import com.google.gson.annotations.SerializedName

/**
 * Type and status are plain nullable Strings, so nothing here limits which values they may hold.
 */
data class SolladorFreeCoinsReq(

    @SerializedName("student_id")
    var studentId : String?,
    @SerializedName("org_id")
    var orgId : String?,
    @SerializedName("content_app_id")
    var contentAppId : String?,
    @SerializedName("event_id")
    var eventId : String?,
    @SerializedName("type")
    var type : String?,
    @SerializedName("status")
    var status : String?

)
