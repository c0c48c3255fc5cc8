/*
 * Gson sets the single int field by reflection and the class has no setter, so its value comes
 * only from parsing.
 */
package com.sollador.cloud.responsemodel.payments;

import com.google.gson.annotations.SerializedName;

/**
 * First item of the payment-verification response. subscriptionStatus is passed to the payment
 * screen as an int, so a missing key reads as 0.
 */
public class SolladorRazorPayRes {

    @SerializedName("subscription_status")
    private int subscriptionStatus;

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }
}
