// Stand-in for the payment gateway SDK's checkout internals (not served by any registry): only
// what app/checkout2 uses; nothing in the app starts the checkout2 classes.
package app.checkout2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/** Facts about the device and its network for the analytics context. */
public class DeviceInfo {
    public static boolean debugMode;
    public static String ipAddress;

    public static ConnectionType getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) {
            return ConnectionType.UNKNOWN;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return ConnectionType.WIFI;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return ConnectionType.CELLULAR;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            return ConnectionType.BLUETOOTH;
        }
        return ConnectionType.UNKNOWN;
    }

    public static String getNetworkType(Context context) {
        return getConnectionType(context).label;
    }

    public static String getCellularNetworkType(Context context) {
        return getConnectionType(context) == ConnectionType.CELLULAR ? "cellular" : "none";
    }

    public static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "unknown" : manager.getNetworkOperatorName();
    }

    public static String getDeviceResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static Map<String, String> getDeviceDetails(Context context) {
        Map<String, String> details = new HashMap<>();
        details.put("device_Id", DeviceIdProvider.getDeviceId(context));
        details.put(AnalyticsStore.manufacturer, Build.MANUFACTURER);
        details.put(AnalyticsStore.model, Build.MODEL);
        return details;
    }

    public static JSONObject readResponse(HttpsURLConnection connection) throws Exception {
        StringBuilder text = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                text.append(line);
            }
        }
        return new JSONObject(text.toString());
    }
}
