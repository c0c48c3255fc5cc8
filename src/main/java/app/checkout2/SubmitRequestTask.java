/*
 * Runnable that submits a request through the shared request helper, passing the controller's
 * context and the three strings in order. Its callback wraps this task, which gives the callback
 * access to the controller and the strings.
 */
package app.checkout2;

import sdk.common.RequestHelper;

public final class SubmitRequestTask implements Runnable {
    public final CheckoutController controller;
    public String first;
    public String second;
    public String third;

    public SubmitRequestTask(CheckoutController controller, String first, String second, String third) {
        this.controller = controller;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        RequestHelper.submit(this.controller.context, this.first, this.second, this.third, new SubmitRequestCallback(this));
    }
}
