package app.payment2;

import app.callbacks.AuthCallback;

import com.sollador.cloud.responsemodel.payments.SolladorRazorPaymentIdRes;

/**
 * Callbacks the payment presenter drives: the created order or its error, then the verified
 * subscription status or a verification error.
 */
public interface PaymentView extends AuthCallback {
    void showOrderId(SolladorRazorPaymentIdRes res);

    void showSubscriptionStatus(int status);

    void showVerificationError(String message);

    void showOrderError(String message);
}
