/*
 * Receives either the loaded payment history list or an error message, plus the AuthCallback
 * methods.
 */
package app.payment;

import com.sollador.cloud.responsemodel.lmsuser.UserPaymentHistoryResponse;

import app.callbacks.AuthCallback;

import java.util.List;

public interface PaymentHistoryView extends AuthCallback {

    void showPaymentHistory(List<UserPaymentHistoryResponse> payment);
    void showPaymentError(String message);
}
