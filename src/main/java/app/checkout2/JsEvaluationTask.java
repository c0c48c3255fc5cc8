/*
 * Runnable that, when run, hands the payload's JSON text to the controller's deliverResult.
 */
package app.checkout2;

import org.json.JSONObject;

public final class JsEvaluationTask implements Runnable {
    public CheckoutController host;
    public JSONObject payload;

    @Override
    public final void run() {
        host.deliverResult(payload.toString());
    }

    public JsEvaluationTask(CheckoutController controller, JSONObject object) {
        host = controller;
        this.payload = object;
    }
}
