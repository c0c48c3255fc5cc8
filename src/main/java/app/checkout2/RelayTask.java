/*
 * Runnable that relays a message to page script in one of two web views, chosen by target.
 */
package app.checkout2;

public final class RelayTask implements Runnable {
    public CheckoutController controller;
    public int target;
    public String message;

    public RelayTask(CheckoutController controller, int target, String message) {
        this.controller = controller;
        this.target = target;
        this.message = message;
    }

    @Override
    public final void run() {
        // Target 1 calls handleRelay in the first web view, and target 2 calls Magic.handleRelay
        // in the second. Any other value does nothing. The message is inserted verbatim, so it
        // must already be a valid script expression, for example JSON text.
        switch(this.target) {
            case 1:
                ((WebViewBridge)this.controller.navigator).loadUrl(1, String.format("javascript: handleRelay(%s)", this.message));
                break;
            case 2:
                ((WebViewBridge)this.controller.navigator).loadUrl(2, String.format("javascript: Magic.handleRelay(%s)", this.message));
        }

    }
}
