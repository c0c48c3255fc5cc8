/*
 * Immutable once built: all five fields are private, set only by the constructor and read only by
 * Gson. Every value, including the os type and status, is sent as a JSON string.
 */
package com.sollador.cloud.requestmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the payment-verification call. Set only through the constructor: the gateway's
 * signature, the gateway reference (order id on failure, payment id on success), the os type
 * code, the status flag ("1" paid, "0" failed) and the organisation id.
 */
public class SolladorPaymentVerification {
    @SerializedName("signature")
    private String signature;
    @SerializedName("ref")
    private String ref;
    @SerializedName("os_type")
    private String osType;
    @SerializedName("status")
    private String status;
    @SerializedName("org_id")
    private String orgId;

    /**
     * Arguments are stored as given, with no checks; a null argument is left out of the body.
     */
    public SolladorPaymentVerification(String signature, String ref, String osType, String status, String orgId) {
        this.signature = signature;
        this.ref = ref;
        this.osType = osType;
        this.status = status;
        this.orgId = orgId;
    }
}
