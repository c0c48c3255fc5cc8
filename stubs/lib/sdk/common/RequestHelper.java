// Stand-in for the payment gateway SDK's request helper (not served by any registry): the
// one call that app/checkout2 makes.
package sdk.common;

import android.content.Context;

import app.checkout2.ApiResponse;
import app.checkout2.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sends one request (url, method, body) off the main thread and answers the callback. */
public class RequestHelper {
    public static void submit(Context context, String url, String method, String body, ResponseCallback callback) {
        new Thread(() -> {
            ApiResponse response = new ApiResponse();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                if (body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                response.statusCode = connection.getResponseCode();
                response.headers = connection.getHeaderFields();
                try (InputStream in = response.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    if (in != null) {
                        in.transferTo(text);
                    }
                    response.body = text.toString(StandardCharsets.UTF_8.name());
                }
            } catch (Exception e) {
                response.body = e.getMessage();
            }
            callback.onResponse(response);
        }).start();
    }
}
