/*
 * Script result callback that finishes checkout on the screen when the script succeeds, and
 * ignores failure.
 */
package app.checkout2;

public final class FinishCallback implements ResultCallback2 {
    public ActionContext action;

    public FinishCallback(ActionContext action) {
        this.action = action;
    }

    @Override
    public final void onSuccess() {
        this.action.checkoutScreen.finishCheckout();
    }

    @Override
    public final void onFailure() {
    }
}
