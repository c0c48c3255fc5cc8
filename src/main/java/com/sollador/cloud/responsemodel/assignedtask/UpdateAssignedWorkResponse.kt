/*
 * Gson target for an update reply, reading only the media_id JSON key.
 */
package com.sollador.cloud.responsemodel.assignedtask

import com.google.gson.annotations.SerializedName

data class UpdateAssignedWorkResponse(
    @SerializedName("media_id")
    var mediaId: String?
)
