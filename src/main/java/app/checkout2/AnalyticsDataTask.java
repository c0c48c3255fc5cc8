/*
 * Runnable that passes extra analytics data to the checkout page by calling a script function in
 * the first web view with the JSON text inlined as its argument.
 */
package app.checkout2;

import org.json.JSONObject;

public final class AnalyticsDataTask implements Runnable {
    public CheckoutController controller;
    public JSONObject data;

    public AnalyticsDataTask(CheckoutController controller, JSONObject data) {
        this.controller = controller;
        this.data = data;
    }

    @Override
    public final void run() {
        // The JSON text goes into the script as is, so the page receives it as an object literal.
        // Any exception, including a failed cast of the navigator, is caught and logged rather
        // than thrown.
        try {
            ((WebViewBridge)this.controller.navigator).loadUrl(1, String.format("javascript: CheckoutBridge.sendExtraAnalyticsData(%s)", this.data.toString()));
        } catch (Exception e) {
            CheckoutAnalytics.logError("CxPsntrImpl", "S2", e.getLocalizedMessage());
        }

    }
}
