package app.checkout2;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Web chrome client that forwards page load progress to the checkout controller as type 2 and
 * leaves console messages to default handling.
 */
public final class ProgressChromeClient extends WebChromeClient {
    public ActivityResultHandler handler;

    public ProgressChromeClient(ActivityResultHandler handler) {
        this.handler = handler;
    }

    /**
     * Returning false leaves console messages to the web view's default handling.
     */
    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        return false;
    }

    /**
     * The cast requires the handler to be a CheckoutController; any other ActivityResultHandler
     * throws ClassCastException.
     */
    @Override
    public final void onProgressChanged(WebView view, int progress) {
        ((CheckoutController)this.handler).updateProgress(2, progress);
    }
}
