/*
 * Script result callback that resumes the payment on the checkout screen after success and ignores
 * failure.
 */
package app.checkout2;

public final class ResumePaymentCallback implements ResultCallback2 {
    public ActionContext action;

    public ResumePaymentCallback(ActionContext action) {
        this.action = action;
    }

    @Override
    public final void onSuccess() {
        this.action.checkoutScreen.resumePayment();
    }

    @Override
    public final void onFailure() {
    }
}
