/*
 * Holds a complaint name and a description for Gson, whose annotated JSON keys match the property
 * names exactly.
 */
package com.sollador.cloud.requestmodel.SolladorChallengeApp

import com.google.gson.annotations.SerializedName

data class ChallengeAppIssuesEmailReq(
    @SerializedName("complaint_name")
    var complaint_name: String? ,
    @SerializedName("description")
    var description: String? ,
)
