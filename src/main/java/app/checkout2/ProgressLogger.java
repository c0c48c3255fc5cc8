package app.checkout2;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Web chrome client that overrides only the progress callback; every other chrome event keeps the
 * platform's default handling.
 */
public final class ProgressLogger extends WebChromeClient {
    @Override
    public final void onProgressChanged(WebView view, int progress) {
        (new StringBuilder("Preload progress: ")).append(progress);
    }
}
