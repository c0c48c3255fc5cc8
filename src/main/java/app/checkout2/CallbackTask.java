/*
 * Runnable that holds a code and a callback so that the controller's callback script can be run
 * later, on whatever thread this task is posted to.
 */
package app.checkout2;

public final class CallbackTask implements Runnable {
    public CheckoutController controller;
    public int code;
    public ResultCallback2 callback;

    public CallbackTask(CheckoutController controller, int code, ResultCallback2 callback) {
        this.controller = controller;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public final void run() {
        controller.runCallbackScript(code, callback);
    }
}
