/*
 * Callback receiving a message string together with payment data.
 */
package app.checkout2;

import com.razorpay.PaymentData;

public interface ResultCallback {
    void onResult(String message, PaymentData paymentData);
}
