/*
 * Script result callback that shows the stored page on the checkout screen after success and does
 * nothing on failure.
 */
package app.checkout2;

public final class MessageCallback implements ResultCallback2 {
    public ActionContext action;
    public String page;

    public MessageCallback(ActionContext action, String page) {
        this.action = action;
        this.page = page;
    }

    @Override
    public final void onSuccess() {
        this.action.checkoutScreen.showPage(this.page);
    }

    @Override
    public final void onFailure() {
    }
}
