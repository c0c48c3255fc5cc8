/*
 * Gson target with a media type string and an integer id, read from JSON key "media_id" or "id".
 */
package com.sollador.cloud.responsemodel;

import com.google.gson.annotations.SerializedName;

public class SolladorCloudMedia {
    @SerializedName("media_type")
    public String mediaType;
    @SerializedName(value = "media_id", alternate = "id")
    public int mediaId;
}
