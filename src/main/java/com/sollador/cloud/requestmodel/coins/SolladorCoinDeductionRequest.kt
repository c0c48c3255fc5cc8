/*
 * Carries a coin deduction request whose properties Gson maps to the snake_case JSON keys named in
 * each SerializedName.
 */
package com.sollador.cloud.requestmodel.coins

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, amount included, so the amount travels as text rather than a
 * number.
 */
data class SolladorCoinDeductionRequest(

    @SerializedName("student_id")
    var studentId : String?,
    @SerializedName("org_id")
    var orgId : String?,
    @SerializedName("content_app_id")
    var contentAppId : String?,
    @SerializedName("event_id")
    var eventId : String?,
    @SerializedName("amount")
    var amount : String?

)
