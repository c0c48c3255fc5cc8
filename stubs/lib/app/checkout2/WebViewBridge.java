// Stand-in for the payment gateway SDK's checkout internals (not served by any registry): only
// what app/checkout2 uses; nothing in the app starts the checkout2 classes.
package app.checkout2;

import android.webkit.WebView;

/** Holds the checkout's two web views (1 the checkout page, 2 the bank page). */
public class WebViewBridge implements Navigator {
    public final WebView[] views = new WebView[2];
    public int shown = 1;

    public void loadUrl(int view, String url) {
        WebView webView = views[view - 1];
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void showWebView(int view) {
        shown = view;
    }
}
