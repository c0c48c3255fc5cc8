/*
 * Runnable that tells the checkout page whether the OTP permission was granted. It calls a script
 * function in the first web view with a JSON object such as {"granted":true}.
 */
package app.checkout2;

import org.json.JSONObject;

public final class OtpPermissionCallback implements Runnable {
    public CheckoutController controller;
    public boolean granted;

    public OtpPermissionCallback(CheckoutController controller, boolean granted) {
        this.controller = controller;
        this.granted = granted;
    }

    @Override
    public final void run() {
        // JSONObject.put declares a checked JSONException, and the cast of the navigator can fail,
        // so both are caught and logged.
        try {
            JSONObject payload = new JSONObject();
            payload.put("granted", this.granted);
            ((WebViewBridge)this.controller.navigator).loadUrl(1, String.format("javascript: otpPermissionCallback(%s)", payload.toString()));
        } catch (Exception e) {
            CheckoutAnalytics.logError("CxPsntrImpl", "S2", e.getLocalizedMessage());
        }

    }
}
