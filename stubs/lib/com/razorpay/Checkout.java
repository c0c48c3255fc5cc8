// Stand-in for the Razorpay Checkout SDK's Checkout (a payment gateway: billing is not rebuilt).
// open() keeps the options and answers the opening activity, a PaymentResultWithDataListener, on
// the main looper. The answer is unpaid (an error with no signature) unless a test's own call to
// answerNextPaid or answerNextFailed set the next one; each setting serves one open(), and the
// backend stand-in's start drops one that no open() used (clearNextAnswer).
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static Boolean nextPaid;
    private static String nextSignature;
    private static JSONObject lastOptions;

    private int image;
    /**
     * The image and key are kept but never read here, while the real Checkout shows the image in
     * its form and uses the key for the payment.
     */
    private String keyId;

    public void setImage(int image) {
        this.image = image;
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(Activity activity, JSONObject options) {
        lastOptions = options;
        final Boolean paid = nextPaid;
        final String signature = nextSignature;
        nextPaid = null;
        nextSignature = null;
        final String orderId = options.optString("order_id", null);
        final PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid == null) {
                listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled by user", new PaymentData(null, orderId, null));
            } else if (paid) {
                listener.onPaymentSuccess("pay_" + orderId, new PaymentData("pay_" + orderId, orderId, signature));
            } else {
                listener.onPaymentError(2, "Payment failed", new PaymentData("pay_" + orderId, orderId, signature));
            }
        });
    }

    /** Test hook: the next open() answers paid, with this signature. */
    public static void answerNextPaid(String signature) {
        nextPaid = Boolean.TRUE;
        nextSignature = signature;
    }

    /** Test hook: the next open() answers failed, with this signature. */
    public static void answerNextFailed(String signature) {
        nextPaid = Boolean.FALSE;
        nextSignature = signature;
    }

    /** Drops a next answer that no open() has used: the next open() answers unpaid. */
    public static void clearNextAnswer() {
        nextPaid = null;
        nextSignature = null;
    }

    /** The options of the last open(), or null. */
    public static JSONObject lastOptions() {
        return lastOptions;
    }
}
