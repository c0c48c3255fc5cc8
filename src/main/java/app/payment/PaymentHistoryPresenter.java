/*
 * Declares the single call that loads a view's payment history.
 */
package app.payment;

import app.presenter.SessionStore;

public interface PaymentHistoryPresenter extends SessionStore<Object> {

    void loadPaymentHistory(PaymentHistoryView mView);
}
