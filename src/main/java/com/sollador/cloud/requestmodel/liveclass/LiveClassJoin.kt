/*
 * Carries the fields for joining a live class, which Gson serializes under the JSON keys given in
 * each annotation.
 */
package com.sollador.cloud.requestmodel.liveclass

import com.google.gson.annotations.SerializedName

/**
 * Key styles differ: meetingId stays camelCase while user_name is snake_case.
 */
data class LiveClassJoin(
    @SerializedName("email")
    var email : String?,
    @SerializedName("meetingId")
    var meetingId : String?,
    @SerializedName("user_name")
    var userName : String?,
    @SerializedName("password")
    var password : String?
)
