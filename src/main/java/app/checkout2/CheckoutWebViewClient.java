/*
 * Forwards a WebView's page start, finish and error callbacks to the listener, which must be a
 * CheckoutController because of the cast, always passing 2 as the first argument. onPageStarted
 * stores the URL as the view's tag before notifying. Returning false from shouldOverrideUrlLoading
 * lets the WebView load every URL itself.
 */
package app.checkout2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CheckoutWebViewClient extends WebViewClient {
    public ActivityResultHandler listener;

    public CheckoutWebViewClient(ActivityResultHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        ((CheckoutController) this.listener).onPageFinished(2, webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        ((CheckoutController) this.listener).onPageError(2, description);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        webView.setTag(url);
        ((CheckoutController) this.listener).onPageStarted(2, webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }
}
