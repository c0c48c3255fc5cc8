// Stand-in for the payment gateway SDK's checkout internals (not served by any registry): only
// what app/checkout2 uses; nothing in the app starts the checkout2 classes.
package app.checkout2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The analytics state: the base payload with its events, the device facts and the queued events. */
public class AnalyticsStore {
    public static JSONObject basePayload = new JSONObject();
    public static JSONObject contextJson;
    public static String sdkType;
    public static String sdkVersion;
    public static String cellularNetworkType;
    public static String carrier;
    public static boolean wifi;
    public static boolean cellular;
    public static boolean bluetooth;
    public static float density;
    public static int screenHeight;
    public static int screenWidth;
    public static String manufacturer = "manufacturer";
    public static String model = "model";
    public static String deviceName = "name";
    public static boolean ready;
    public static ArrayList<JSONObject> pendingEvents = new ArrayList<>();
    public static Map<String, Object> properties = new HashMap<>();
    public static final List<JSONObject> sent = new ArrayList<>();

    public static void trackEvent(String eventName, JSONObject data) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("properties", data);
        } catch (JSONException ignored) {
        }
        if (ready) {
            addEvent(event);
        } else {
            pendingEvents.add(event);
        }
    }

    public static void addEvent(JSONObject event) {
        synchronized (basePayload) {
            JSONArray events = basePayload.optJSONArray("events");
            if (events == null) {
                events = new JSONArray();
                try {
                    basePayload.put("events", events);
                } catch (JSONException ignored) {
                }
            }
            events.put(event);
        }
    }

    public static void preparePayload(JSONObject payload) {
        try {
            payload.put("properties", new JSONObject(properties));
        } catch (JSONException ignored) {
        }
    }

    public static void submitPayload(JSONObject payload) {
        sent.add(payload);
    }

    public static void clearEvents() {
        basePayload.remove("events");
    }

    public static void sendMetrics(JSONObject metrics) {
        sent.add(metrics);
    }

    public static JSONObject buildSessionMetrics() {
        JSONObject metrics = new JSONObject();
        try {
            metrics.put("name", "checkout.mobile.session.metrics");
            metrics.put("sdk_version", sdkVersion);
        } catch (JSONException ignored) {
        }
        return metrics;
    }
}
