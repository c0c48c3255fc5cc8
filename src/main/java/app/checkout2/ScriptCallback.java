/*
 * Script result callback that sends the stored payload to the page with code 2 after success and
 * does nothing on failure.
 */
package app.checkout2;

public final class ScriptCallback implements ResultCallback2 {
    public ActionContext action;
    public String payload;

    public ScriptCallback(ActionContext action, String payload) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void onSuccess() {
        this.action.checkoutScreen.sendMessageToPage(2, this.payload);
    }

    @Override
    public final void onFailure() {
    }
}
