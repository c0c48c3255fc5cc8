// Stand-in for the payment gateway SDK's checkout internals (not served by any registry): only
// what app/checkout2 uses; nothing in the app starts the checkout2 classes.
package app.checkout2;

/** Hands the answer of a submitted request back to the controller. */
public class SubmitRequestCallback implements ResponseCallback {
    public SubmitRequestTask task;

    public SubmitRequestCallback(SubmitRequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(ApiResponse response) {
        task.controller.deliverResult(response.body);
    }
}
