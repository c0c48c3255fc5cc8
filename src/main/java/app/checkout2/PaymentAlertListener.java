/*
 * Reacts to the payment alert's buttons. Both choices track an event with the data map converted
 * through toJsonObject. Cancelling either returns the web views to the checkout page or ends
 * checkout with a null result.
 */
package app.checkout2;

import java.util.Map;

import org.json.JSONObject;

public final class PaymentAlertListener implements PaymentCallback {
    public CheckoutController checkout;
    public Map data;

    @Override
    public final void onPaymentContinue() {
        AnalyticsEvent event = AnalyticsEvent.ALERT_PAYMENT_CONTINUE;
        AnalyticsStore.trackEvent(event.eventName, CheckoutAnalytics.toJsonObject(data));
    }

    @Override
    public final void onPaymentCancel() {
        AnalyticsEvent event = AnalyticsEvent.ALERT_PAYMENT_CANCELLED;
        AnalyticsStore.trackEvent(event.eventName, CheckoutAnalytics.toJsonObject(data));
        // While a payment is active, view 1 is shown, view 2 is blanked and the page's
        // onpaymentcancel is called; otherwise a null result is delivered and checkout finishes.
        if (checkout.paymentActive) {
            ((WebViewBridge) checkout.webViewBridge).showWebView(1);
            ((WebViewBridge) checkout.webViewBridge).loadUrl(2, "about:blank");
            ((WebViewBridge) checkout.webViewBridge).loadUrl(1, "javascript: window.onpaymentcancel()");
        } else {
            checkout.deliverResult(null);
            CheckoutController controller = checkout;
            controller.finishCheckout();
        }
        // Cleared on both paths, so a second cancel takes the finish path.
        checkout.paymentActive = false;
    }

    public PaymentAlertListener(CheckoutController controller, Map map) {
        checkout = controller;
        data = map;
    }
}
