/*
 * Each callback receives the gateway's payment data and a reason text for the verified or failed
 * outcome.
 */
package app.lms.core.util.payment;

import com.razorpay.PaymentData;

/**
 * The checkout screen's side of the gateway's answer: its host activity hears the gateway and hands
 * a payment on here, verified (paid) or failed.
 */
public interface CheckoutResultListener {
    void onPaymentVerified(PaymentData paymentData, String reason);

    void onPaymentFailure(PaymentData paymentData, String reason);
}
