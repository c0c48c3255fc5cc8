// Stand-in for the payment gateway SDK's checkout internals (not served by any registry): only
// what app/checkout2 uses; nothing in the app starts the checkout2 classes.
package app.checkout2;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

/** The checkout screen's controller: its two web views, the payment state and the result. */
public class CheckoutController implements ActivityResultHandler {
    public Context context;
    public Navigator navigator;
    public Object webViewBridge;
    public boolean paymentActive;
    public String result;
    public boolean finished;

    public CheckoutController(Context context, WebViewBridge bridge) {
        this.context = context;
        this.navigator = bridge;
        this.webViewBridge = bridge;
    }

    public void deliverResult(String result) {
        this.result = result;
    }

    public void finishCheckout() {
        finished = true;
    }

    public void runCallbackScript(int code, ResultCallback2 callback) {
        if (code > 0) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    public void onPageStarted(int view, WebView webView, String url) {
        updateProgress(view, 0);
    }

    public void onPageFinished(int view, WebView webView, String url) {
        updateProgress(view, 100);
    }

    public void onPageError(int view, String description) {
        deliverResult(description);
    }

    public void updateProgress(int view, int progress) {
    }

    public String fetch(String url) {
        return url;
    }

    public void navigate(String url) {
        ((WebViewBridge) webViewBridge).loadUrl(1, url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
