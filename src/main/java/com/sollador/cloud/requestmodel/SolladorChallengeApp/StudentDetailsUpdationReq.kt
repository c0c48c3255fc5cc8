/*
 * Collects a student's profile fields (names, contact details, username, address, region and
 * organization) for Gson, which writes each under its annotated key rather than its Kotlin name.
 */
package com.sollador.cloud.requestmodel.SolladorChallengeApp

import com.google.gson.annotations.SerializedName

/**
 * All ten properties are nullable vars; by default Gson leaves null properties out of its output
 * unless serializeNulls is enabled.
 */
data class StudentDetailsUpdationReq(
    @SerializedName("firstname")
    var firstName: String? ,
    @SerializedName("lastname")
    var lastName: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("country_code")
    var countryCode: String? ,
    @SerializedName("mobile")
    var mobile: String?,
    @SerializedName("username")
    var userName: String?,
    @SerializedName("pincode")
    var pinCode: String?,
    @SerializedName("addressline1")
    var address: String?,
    @SerializedName("region")
    var region: String?,
    @SerializedName("org_id")
    var orgId: String?

)
