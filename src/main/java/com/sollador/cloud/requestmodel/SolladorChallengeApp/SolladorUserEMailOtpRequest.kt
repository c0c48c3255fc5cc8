/*
 * Pairs an email with a content app id, which Gson serializes as the keys email and
 * content_app_id.
 */
package com.sollador.cloud.requestmodel.SolladorChallengeApp

import com.google.gson.annotations.SerializedName

data class SolladorUserEMailOtpRequest(

    @SerializedName("email")
    var email: String? ,
    @SerializedName("content_app_id")
    var contentAppId: String? ,

    )
