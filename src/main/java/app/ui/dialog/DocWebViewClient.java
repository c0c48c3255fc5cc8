/*
 * Handles page events for the document WebView in DocViewFragment. It keeps every navigation
 * inside that WebView and hides the fragment's progress bar once loading reports full progress.
 * When the main page fails to load, it shows a toast and replaces the page with an inline message.
 */
package app.ui.dialog;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.sollador.solartech.R;

import org.jetbrains.annotations.NotNull;

public final class DocWebViewClient extends WebViewClient {
    /**
     * Used to reach the hosting activity for toasts and to reach the fragment's cached views.
     */
    public final DocViewFragment owner;
    public final WebView webView;

    public DocWebViewClient(DocViewFragment owner, WebView webView) {
        super();
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void onReceivedError(
            WebView view,
            int errorCode,
            @NonNull String description,
            @NonNull String failingUrl
    ) {
        // This is the older error callback, also reached from the newer overload below; it only
        // shows the error description as a short toast.
        Toast.makeText(owner.getActivity(), description, Toast.LENGTH_SHORT).show();
    }

    @TargetApi(android.os.Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(
            WebView view,
            @NotNull WebResourceRequest req,
            @NonNull WebResourceError rerr
    ) {
        // Failures of sub-resources such as images or scripts are ignored. Only a failed main page
        // triggers the toast and the fallback page.
        if (!req.isForMainFrame()) {
            return;
        }
        // Redirect to deprecated method
        onReceivedError(
                view,
                rerr.getErrorCode(),
                rerr.getDescription().toString(),
                req.getUrl().toString()
        );
        // The failed page is blanked first and then replaced with a centered HTML message loaded
        // from a string with no base URL.
        webView.loadUrl("about:blank");
        webView.loadDataWithBaseURL(null, "<html><body><div align=\"center\">Something wrong happened. Please check your internet connection and try again...!</div></body>", "text/html", "UTF-8", null);
    }

    @Override
    public void onPageStarted(final WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The bar is hidden only when the view reports progress 100. It is found through
        // owner.getViewById, so it must belong to the fragment's layout, and a null result is
        // skipped.
        if (view != null && view.getProgress() == 100) {
            ProgressBar pbProgressBar = (ProgressBar) owner.getViewById(R.id.pbProgressBar);
            if (pbProgressBar != null) {
                pbProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, @NotNull String url) {
        // Every link is loaded into this same WebView instead of being handed to another app.
        if (view != null) {
            view.loadUrl( url);
        }
        return false;
    }
}
