// Stand-in for the Razorpay Checkout SDK's result callback (a payment gateway, not served by any
// registry and not rebuilt): the activity that opens Checkout implements it and hears the answer.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String paymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
