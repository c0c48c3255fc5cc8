/*
 * Public fields that Gson maps to keys, filled by direct assignment and sent along with the base
 * request's own fields.
 */
package com.sollador.cloud.requestmodel.coins;

import com.sollador.cloud.SolladorCloudBaseRequest;

import com.google.gson.annotations.SerializedName;

public class SolladorCoinsPracticeReq extends SolladorCloudBaseRequest {

    @SerializedName("add_on_type")
    public String addOnType;
    /**
     * This field has no annotation, so under default Gson naming its key is enterprise; the same
     * holds for message below.
     */
    public String enterprise;
    /**
     * The key is cid, all lowercase, even though the field name has an uppercase I.
     */
    @SerializedName("cid")
    public String cId;
    @SerializedName("langcode")
    public String langCode;
    @SerializedName("c_type")
    public String cType;
    public String message;
    @SerializedName("message_type")
    public String messageType;
    @SerializedName("receipt_user_id")
    public String receiptUserId;
    @SerializedName("type")
    public String type;
    @SerializedName("content_app_id")
    public String contentAppId;
    @SerializedName("practice_type")
    public String practiceType;

}
