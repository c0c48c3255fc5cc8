/*
 * Four public string fields with no accessors, serialized by Gson under snake_case keys together
 * with whatever SolladorCloudBaseRequest declares.
 */
package com.sollador.cloud.requestmodel.coins;

import com.sollador.cloud.SolladorCloudBaseRequest;

import com.google.gson.annotations.SerializedName;

public class SolladorCoinDeductionReq extends SolladorCloudBaseRequest {

    @SerializedName("addon_sub_id")
    public String addonSubId;

    @SerializedName("base_content_id")
    public String baseContentId;

    @SerializedName("content_type")
    public String contentType;

    @SerializedName("plan_type")
    public String planType;

}
