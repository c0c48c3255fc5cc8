/*
 * Shows a web page inside the app, in a WebView with JavaScript enabled, beneath a back toolbar.
 * An int extra picks the toolbar title. A WebViewClient keeps every followed link inside the same
 * WebView.
 */
package com.sollador.enterprise.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollador.solartech.R;

import app.ui.common.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity to display terms and conditions .
 */
public final class TermsConditionWebActivity extends BaseActivity {

    public Map<Integer, View> viewCache52 = new LinkedHashMap<>();

    public WebView webView;
    /**
     * Filled from the intent in onCreate; the extra defaults to 0 when absent.
     */
    public Integer termsCondition;

    /**
     * The lint suppression covers the setJavaScriptEnabled call below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condtions);

        termsCondition = getIntent().getIntExtra("INTENT_TERMS_CONDITION", 0);

        final View webViewTerms = findViewById(R.id.webViewTerms);
        Intrinsics.checkNotNullExpressionValue(webViewTerms, "findViewById(R.id.webViewTerms)");
        webView = (WebView) webViewTerms;
        webView.getSettings().setJavaScriptEnabled(true);

        setupBackToolbar(true, false);

        webView.setWebViewClient(new TermsWebViewClient());
        // The value 100 selects the terms-and-conditions title. Any other value, including the
        // default 0, selects the privacy-policy title.
        if (termsCondition == 100) {
            webView.loadUrl(getString(R.string.privacy_url));
            setToolbarTitle(getString(R.string.terms_and_conditions), R.color.colorPrimary);
        } else {
            webView.loadUrl(getString(R.string.privacy_url));
            setToolbarTitle(getString(R.string.privacy_policy), R.color.colorPrimary);
        }
    }

    @Override
    public View findCachedView(int id) {
        // Caches found views by id; an id that is not found is never stored.
        View it = viewCache52.get(id);
        if (it == null) {
            View view = getDelegate().findViewById(id);
            if (view == null) return null;
            viewCache52.put(id, view);
            it = view;
        }
        return it;
    }

    /**
     * WebView client class.
     */
    private final class TermsWebViewClient extends WebViewClient {
        /**
         * Loads each navigated link into this same view and returns true to claim it, so link taps
         * stay inside the activity instead of going to another app.
         */
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }
}
