/*
 * Read-only holder of three ids parsed by Gson; each is null when its key is absent.
 */
package com.sollador.cloud.responsemodel.payments;

import com.google.gson.annotations.SerializedName;

/**
 * First item of the create-order response. payId is the backend's id, later used in the path of
 * the verification call; gatewayOrderId is the order id handed to the payment gateway's checkout.
 */
public class SolladorRazorPaymentIdRes {

    @SerializedName("pay_id")
    private String payId;

    /**
     * orderId comes from a separate key from gateway_order_id, so the two ids must not be swapped
     * when one of them is sent back.
     */
    @SerializedName("order_id")
    private String orderId;

    @SerializedName("gateway_order_id")
    private String gatewayOrderId;

    public String getPayId() {
        return payId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getGatewayOrderId() {
        return gatewayOrderId;
    }
}
