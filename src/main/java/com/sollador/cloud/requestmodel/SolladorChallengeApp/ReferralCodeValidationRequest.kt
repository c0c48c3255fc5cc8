/*
 * Carries an agent id, a distributor name and an organization id, which Gson writes under
 * snake_case keys.
 */
package com.sollador.cloud.requestmodel.SolladorChallengeApp

import com.google.gson.annotations.SerializedName

data class ReferralCodeValidationRequest(

    @SerializedName("agent_id")
    var agentId: String? ,
    @SerializedName("distributer_name")
    var distributorName: String?,
    @SerializedName("org_id")
    var orgId: String?

)
