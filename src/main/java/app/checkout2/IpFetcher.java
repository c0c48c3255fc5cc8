/*
 * Runnable that asks a remote HTTPS endpoint for the device's IP address and hands the parsed JSON
 * reply to a callback. Non-200 replies and timeouts reach the callback as an object with an
 * "error" key. Any other exception is only logged, so in that case the callback receives nothing.
 */
package app.checkout2;

import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class IpFetcher implements Runnable {
    public JsonCallback callback;

    public IpFetcher(JsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            HttpsURLConnection connection = null;

            try {
                connection = (HttpsURLConnection) (new URL("https://approvals-api.getsimpl.com/my-ip")).openConnection();
                connection.setRequestMethod("GET");
                // The timeouts are short, 250 ms to connect and 150 ms to read, so a slow network
                // gives up fast instead of blocking the thread.
                connection.setReadTimeout(150);
                connection.setConnectTimeout(250);
                // getResponseCode performs the request, so connection and read failures surface
                // here or in the response read that follows.
                if (connection.getResponseCode() == 200) {
                    JSONObject response = DeviceInfo.readResponse(connection);
                    this.callback.onResult(response);
                } else {
                    // Any status other than 200 gives {"error":"error"}; a slow connect or read
                    // gives {"error":"timeout"}.
                    this.callback.onResult((new JSONObject()).put("error", "error"));
                }
            } catch (SocketTimeoutException e) {
                this.callback.onResult((new JSONObject()).put("error", "timeout"));
            } catch (Exception e) {
                // Other failures, including a callback that throws, are logged with no result
                // passed on.
                CheckoutAnalytics.logError(e.getMessage(), "S2", e.getMessage());
            } finally {
                // The connection is null only if opening it failed, so disconnect runs only on a
                // connection that was created.
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception e) {
                        CheckoutAnalytics.logError(e.getMessage(), "S2", e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            // The outer catch covers anything the inner handlers throw, such as a JSONException
            // from put, or an exception from the callback invoked inside a catch block.
            CheckoutAnalytics.logError(e.getMessage(), "S2", e.getMessage());
        }

    }
}
