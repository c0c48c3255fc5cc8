/*
 * Public fields for a message to a receiver; message and type carry no annotations and use their
 * field names as keys.
 */
package com.sollador.cloud.requestmodel.coins;

import com.sollador.cloud.SolladorCloudBaseRequest;

import com.google.gson.annotations.SerializedName;

public class SolladorPostMessageRequest extends SolladorCloudBaseRequest {

    @SerializedName("capp_id")
    public String cappId;
    @SerializedName("receiver_id")
    public String receiverId;
    public String message, type;

}
