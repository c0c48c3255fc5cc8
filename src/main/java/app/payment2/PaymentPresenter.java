package app.payment2;

import app.presenter.SessionStore;

/**
 * Starts payment order creation and verification, each reporting results to the given PaymentView.
 */
public interface  PaymentPresenter extends SessionStore<Object> {

    void createRazorOrder(PaymentView view, String amount, String planId, String custId);

    void verifyPayment(PaymentView view, String signature,String id, String ref,String status);
}
