/*
 * Builds a payment request whose String fields are fixed by the only constructor and then written
 * by Gson under their snake_case keys. There are no getters or setters, so after construction the
 * values can be read only through serialization or reflection.
 */
package com.sollador.cloud.requestmodel;

import com.google.gson.annotations.SerializedName;

public class SolladorRazorPaymentReq {
  @SerializedName("app_id")
  private String appId;
  @SerializedName("content_app_id")
  private String contentAppId;
  @SerializedName("subscription_reference")
  private String subscriptionReference;
  @SerializedName("os_type")
  private String osType;
    @SerializedName("org_id")
    private String orgId;
    @SerializedName("discount_price")
    private String discountPrice;
    public  SolladorRazorPaymentReq(String appId, String contentAppId, String subscriptionReference, String osType, String orgId, String discountPrice) {
        this.appId = appId;
        this.contentAppId = contentAppId;
        this.subscriptionReference = subscriptionReference;
        this.osType = osType;
        this.orgId = orgId;
        this.discountPrice = discountPrice;
    }

}
