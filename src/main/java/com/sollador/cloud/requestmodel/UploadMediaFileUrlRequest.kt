/*
 * Describes a media file by its content id, content type, organization id and file extension.
 */
package com.sollador.cloud.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Three keys stay camelCase while the extension is written as file_extention, so Gson output mixes
 * naming styles.
 */
data class UploadMediaFileUrlRequest(

    @SerializedName("contentId")
    var contentId: String? ,
    @SerializedName("contentType")
    var contentType: String?,
    @SerializedName("orgId")
    var orgId: String?,
    @SerializedName("file_extention")
    var file_extention: String?

)
