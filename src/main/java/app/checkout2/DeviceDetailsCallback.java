/*
 * Sends device details to the page by calling window.getDeviceDetails with the JSON text, through
 * a javascript: URL loaded in bridge view 1.
 */
package app.checkout2;

import org.json.JSONObject;

public final class DeviceDetailsCallback implements JsonCallback {
    public CheckoutController bridge;

    public DeviceDetailsCallback(CheckoutController controller) {
        bridge = controller;
    }

    @Override
    public final void onResult(JSONObject details) {
        ((WebViewBridge) bridge.webViewBridge).loadUrl(1,
                String.format("javascript: window.getDeviceDetails(%s)", new Object[]{details.toString()}));
    }
}
