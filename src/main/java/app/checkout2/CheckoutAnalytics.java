/*
 * Collects checkout analytics. init gathers app, device, network and screen details into a base
 * payload and context held in AnalyticsStore. It then replays events queued before it ran,
 * restores saved events for the same SDK version and installs a crash handler. logError turns
 * errors into tracked events and, for severe ones, a session metric. All state sits in static
 * fields shared across the process, and flushPendingEvents sends nothing until init has finished
 * and set initialized. The remaining helpers build session ids, base62 strings and blank-aware
 * text defaults.
 */
package app.checkout2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@KeepClassMembers
@Keep
public class CheckoutAnalytics {
    /**
     * Set true only as the last step of init; flushPendingEvents does nothing while it is false,
     * including after init threw on a null key.
     */
    public static boolean initialized = false;
    public static String sdkType = "standealone";
    /**
     * Framework name reported in payloads; getFramework falls back to "native" when this is blank.
     */
    public static String frameworkName;
    /**
     * Created on the first getSessionId call and then reused for the rest of the process.
     */
    public static String sessionId;
    public static String sdkVersion;
    /**
     * Derived in init from the key prefix: "live", "test", or null for any other key.
     */
    public static String mode;
    public static String apiKey;
    public static String networkName;
    public static int appVersionCode;
    public static CharSequence versionName;
    public static CharSequence appName;
    /**
     * Number of session-error metrics sent; logError sends one only while this is zero or less.
     */
    public static int errorCount;

    /**
     * True only when url begins with the API host followed by AppConfig's apiPath, because indexOf
     * must return 0; a null url throws NullPointerException.
     */
    public static boolean isApiUrl(String url) {
        return url.indexOf("https://api.razorpay.com" + AppConfig.getInstance().apiPath) == 0;
    }

    public static void flushPendingEvents() {
        if (initialized) {
            // Locks the shared base payload while it is prepared and submitted; the events are
            // cleared after the lock is released.
            synchronized (AnalyticsStore.basePayload) {
                JSONObject payload = AnalyticsStore.basePayload;
                AnalyticsStore.preparePayload(payload);
                AnalyticsStore.basePayload = payload;
                AnalyticsStore.submitPayload(payload);
            }
            AnalyticsStore.clearEvents();
        }
    }

    /**
     * Builds an event shaped as data.error with stack, message and tags (severity, unhandled,
     * source) taken from buildErrorMap, and tracks it under the ERROR_LOGGED name.
     */
    public static void logError(String stack, String severity, String message) {
        AnalyticsEvent analyticsEvent = AnalyticsEvent.ERROR_LOGGED;
        JSONObject eventJson = new JSONObject();
        HashMap errorMap = (HashMap) buildErrorMap(severity, message);
        try {
            JSONObject tags = new JSONObject();
            tags.put("severity", errorMap.get("severity"));
            tags.put("unhandled", errorMap.get("unhandled"));
            tags.put("source", errorMap.get("source"));
            JSONObject error = new JSONObject();
            if (stack == null) {
                // A null stack is replaced with a fixed string so the stack field is present in
                // every error event.
                stack = "AbstractMethodError";
            }
            error.put("stack", stack);
            error.put("message", errorMap.get("message"));
            error.put("tags", tags);
            JSONObject data = new JSONObject();
            data.put("error", error);
            eventJson.put("data", data);
        } catch (JSONException e) {
            // A JSON failure is reported by calling logError again with S0; that nested call
            // tracks its own event and may send the session metric before this call does, leaving
            // errorCount above zero.
            logError(e.getLocalizedMessage(), "S0", "Error adding analytics property " + ((String) errorMap.get("message")) + " to JSONObject");
        }
        // The error event is tracked for every severity; the metric block below also needs S0 or
        // S1, compared ignoring case, so "s1" qualifies too.
        AnalyticsStore.trackEvent(analyticsEvent.eventName, eventJson);
        // Severe errors are reported as a session metric once per process
        if ((severity.equalsIgnoreCase("S0") || severity.equalsIgnoreCase("S1")) && errorCount <= 0) {
            JSONObject metricsPayload = new JSONObject();
            try {
                metricsPayload.put("key", AppConfig.getInstance().merchantKey);
                JSONArray metrics = new JSONArray();
                JSONObject metric = new JSONObject();
                metric.put("name", "checkout.mobile.sessionErrored.metrics");
                JSONArray labels = new JSONArray();
                JSONObject label = new JSONObject();
                label.put("type", "session_errored");
                label.put("platform", "android");
                label.put("framework", AnalyticsStore.sdkType + "_android_" + getFramework());
                label.put("severity", severity);
                labels.put(label);
                metric.put("labels", labels);
                metrics.put(metric);
                metricsPayload.put("metrics", metrics);
            } catch (JSONException e) {
                logError(e.getMessage(), "S0", e.getLocalizedMessage());
            }
            AnalyticsStore.sendMetrics(metricsPayload);
            // Incremented after sending, so any later severe error skips the metric block.
            errorCount++;
        }
    }

    /**
     * Every map has unhandled true, source "self" and an empty stack; logError reads all of these
     * keys except stack.
     */
    public static Map<String, Object> buildErrorMap(String severity, String message) {
        HashMap hashMap = new HashMap();
        hashMap.put("severity", severity);
        hashMap.put("unhandled", Boolean.valueOf(true));
        hashMap.put("source", "self");
        hashMap.put("stack", "");
        hashMap.put("message", message);
        return hashMap;
    }

    /**
     * Steps run in order: the SDK info is copied, the base payload is built, queued events are
     * replayed, saved events are restored, then the crash handler and the initialized flag are
     * set.
     */
    public static void init(Context context, String merchantKey, String type, int versionCode, String version) {
        sdkType = type;
        sdkVersion = version;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Blank labels and version names become "undefined" through orUndefined; a failed
            // package lookup is logged as S0 and these fields keep their earlier values.
            appName = orUndefined(packageInfo.applicationInfo.loadLabel(packageManager));
            versionName = orUndefined(packageInfo.versionName);
            orUndefined(packageInfo.packageName);
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            logError(e.getMessage(), "S0", e.getMessage());
        }
        boolean debugMode = DeviceInfo.debugMode;
        int appFlags = context.getApplicationInfo().flags;
        mode = null;
        // isBlank treats null as blank, so a null key skips this block and fails at the throw
        // below. Example: a key beginning "rzp_test" sets mode to "test".
        if (!isBlank(merchantKey)) {
            String keyPrefix = merchantKey.substring(0, 8);
            if (keyPrefix.equals("rzp_live")) {
                mode = "live";
            } else if (keyPrefix.equals("rzp_test")) {
                mode = "test";
            }
        }
        if (merchantKey == null) {
            throw new RuntimeException("Merchant key not set");
        }
        String currentType = sdkType;
        String currentVersion = sdkVersion;
        // Copied before the try, so the store gets the type and version even if payload building
        // fails.
        AnalyticsStore.sdkType = currentType;
        AnalyticsStore.sdkVersion = currentVersion;
        try {
            AnalyticsStore.cellularNetworkType = DeviceInfo.getCellularNetworkType(context);
            AnalyticsStore.carrier = DeviceInfo.getCarrierName(context);
            // Only the matching flag is set to true; UNKNOWN sets none, and flags left from an
            // earlier init are not reset here.
            switch (DeviceInfo.getConnectionType(context)) {
                case WIFI:
                    AnalyticsStore.wifi = true;
                    break;
                case CELLULAR:
                    AnalyticsStore.cellular = true;
                    break;
                case BLUETOOTH:
                    AnalyticsStore.bluetooth = true;
                    break;
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getApplicationContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
            AnalyticsStore.density = displayMetrics.density;
            AnalyticsStore.screenHeight = displayMetrics.heightPixels;
            AnalyticsStore.screenWidth = displayMetrics.widthPixels;
            JSONObject payload = new JSONObject();
            // The key comes from AppConfig, not from the merchantKey argument, which is stored
            // separately in properties near the end.
            payload.put("key", AppConfig.getInstance().merchantKey);
            payload.put("events", new JSONArray());
            JSONObject contextJson = new JSONObject();
            contextJson.put("mode", mode);
            JSONObject device = new JSONObject();
            device.put("id", DeviceIdProvider.getDeviceId(context));
            device.put("manufacturer", AnalyticsStore.manufacturer);
            device.put("model", AnalyticsStore.model);
            device.put("name", AnalyticsStore.deviceName);
            device.put("type", "phone");
            device.put("version", "Android" + Build.VERSION.RELEASE);
            device.put(AnalyticsStore.manufacturer, Build.MANUFACTURER);
            device.put(AnalyticsStore.model, Build.MODEL);
            StringBuilder sb = new StringBuilder();
            // Device size is read through an Activity cast; any other context throws
            // ClassCastException, which the catch below turns into an empty base payload.
            DisplayMetrics widthMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(widthMetrics);
            sb.append(widthMetrics.widthPixels).append("w X ");
            DisplayMetrics heightMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(heightMetrics);
            device.put("device_size", sb.append(heightMetrics.heightPixels).append("h").toString());
            device.put("device_resolution", DeviceInfo.getDeviceResolution(context));
            contextJson.put("device", device);
            JSONObject sdk = new JSONObject();
            sdk.put("version", AnalyticsStore.sdkVersion);
            sdk.put("platform", "android");
            sdk.put("type", AnalyticsStore.sdkType);
            sdk.put("framework", getFramework());
            sdk.put("name", AnalyticsStore.sdkType + "_android_" + getFramework());
            contextJson.put("sdk", sdk);
            JSONObject network = new JSONObject();
            network.put("bluetooth", AnalyticsStore.bluetooth);
            network.put("carrier", AnalyticsStore.carrier);
            network.put("cellular", AnalyticsStore.cellular);
            network.put("cellular_network_type", AnalyticsStore.cellularNetworkType);
            network.put("wifi", AnalyticsStore.wifi);
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            // Without a TelephonyManager the carrier field holds "permission disabled", and
            // roaming below reports false.
            network.put("carrier_network", telephonyManager != null ? telephonyManager.getNetworkOperatorName() : "permission disabled");
            network.put("network_type", DeviceInfo.getNetworkType(context));
            network.put("ip_address", DeviceInfo.ipAddress);
            TelephonyManager roamingManager = (TelephonyManager) context.getSystemService("phone");
            network.put("is_roming", roamingManager != null ? roamingManager.isNetworkRoaming() : false);
            Map deviceDetails = DeviceInfo.getDeviceDetails(context);
            network.put("device_Id", deviceDetails.get("device_Id"));
            network.put(AnalyticsStore.manufacturer, deviceDetails.get(AnalyticsStore.manufacturer));
            network.put(AnalyticsStore.model, deviceDetails.get(AnalyticsStore.model));
            contextJson.put("network", network);
            JSONObject screen = new JSONObject();
            screen.put("density", AnalyticsStore.density);
            screen.put("width", AnalyticsStore.screenWidth);
            screen.put("height", AnalyticsStore.screenHeight);
            contextJson.put("screen", screen);
            contextJson.put("locale", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
            contextJson.put("timezone", orUndefined(TimeZone.getDefault().getID()));
            contextJson.put("framework", AnalyticsStore.sdkType + "_android_" + getFramework());
            contextJson.put("user_agent", orUndefined(System.getProperty("http.agent")));
            // Both ids hold the same lazily created session id.
            contextJson.put("sdk_session_id", getSessionId());
            contextJson.put("local_order_id", getSessionId());
            // A WebView is created here only to read its default user agent string.
            contextJson.put("webview_user_agent", orUndefined(new WebView(context).getSettings().getUserAgentString()));
            AnalyticsStore.contextJson = contextJson;
            payload.put("context", contextJson);
            AnalyticsStore.basePayload = payload;
            // Session metrics are sent only after the full base payload has been built and stored.
            AnalyticsStore.sendMetrics(AnalyticsStore.buildSessionMetrics());
        } catch (Exception e) {
            // On any failure the base payload becomes an empty object, so it is non-null for
            // flushPendingEvents to lock on.
            logError(e.getMessage(), "S0", "Error in creating BaseImportJSON");
            AnalyticsStore.basePayload = new JSONObject();
        }
        // Marks the store ready, then replays events queued before init through addEvent and swaps
        // in a new empty queue so none are replayed twice.
        AnalyticsStore.ready = true;
        for (JSONObject event : AnalyticsStore.pendingEvents) {
            AnalyticsStore.addEvent(event);
        }
        AnalyticsStore.pendingEvents = new ArrayList<>();
        // Events stored by a previous session are only restored for the same SDK version
        String savedEvents;
        // Any parse or decrypt error is logged as S1 and treated as having no saved events.
        try {
            String savedData = PreferenceStore.getString(context, "SavedEventsData");
            if (savedData != null) {
                JSONObject saved = new JSONObject(savedData);
                EventCipher cipher = new EventCipher();
                if (currentVersion.equals(saved.getString("sdk_version"))) {
                    String encrypted = saved.getString("data");
                    String iv = saved.getString("iv");
                    // Decrypts with the stored iv; the result must be JSON text for submitPayload
                    // below.
                    savedEvents = cipher.process(encrypted, "", CipherMode.DECRYPT, iv);
                } else {
                    savedEvents = null;
                }
            } else {
                savedEvents = null;
            }
        } catch (Exception e) {
            logError(e.getMessage(), "S1", e.getLocalizedMessage());
            Log.e("com.razorpay.checkout", "Unable to decrypt value", e);
            savedEvents = null;
        }
        // Null or empty decrypted text skips submission and leaves the stored entry in place.
        if (!(savedEvents == null || savedEvents.length() == 0)) {
            try {
                AnalyticsStore.submitPayload(new JSONObject(savedEvents));
            } catch (Exception e) {
                logError(e.getMessage(), "S1", e.getMessage());
            } finally {
                // Cleared whether submission succeeds or fails, so a later init does not submit
                // the same batch again.
                PreferenceStore.putString(context, "SavedEventsData", null);
            }
        }
        AnalyticsStore.properties.put("merchant_key", merchantKey);
        AnalyticsStore.properties.put("merchant_package", context.getPackageName());
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The instanceof check stops repeated init calls from wrapping the handler more than once;
        // the existing handler is passed to the new one.
        if (!(defaultUncaughtExceptionHandler instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context, defaultUncaughtExceptionHandler));
        }
        initialized = true;
    }

    /**
     * Tracks the event's name with an empty properties object.
     */
    public static void sendEvent(AnalyticsEvent analyticsEvent) {
        AnalyticsStore.trackEvent(analyticsEvent.eventName, new JSONObject());
    }

    /**
     * Each entry is added on its own; one that JSONObject rejects is logged as S0 and skipped,
     * while the rest still go in.
     */
    public static JSONObject toJsonObject(Map<String, Object> map) {
        JSONObject result = new JSONObject();
        for (Map.Entry entry : map.entrySet()) {
            try {
                result.put((String) entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                logError(e.getLocalizedMessage(), "S0", "Error adding analytics property " + ((String) entry.getKey()) + " to JSONObject");
            }
        }
        return result;
    }

    /**
     * Example: a null, empty or whitespace-only frameworkName yields "native".
     */
    public static String getFramework() {
        if (isBlank(frameworkName)) {
            return "native";
        }
        return frameworkName;
    }

    public static String getSessionId() {
        if (sessionId == null) {
            sessionId = generateSessionId();
        }
        return sessionId;
    }

    /**
     * Concatenates two base62 strings: the milliseconds elapsed since the offset noted below,
     * scaled by 1,000,000, then a random whole number below the given bound. Each part is
     * non-empty only when its value is positive.
     */
    public static String generateSessionId() {
        // 1388534400000 is 2014-01-01T00:00:00Z in epoch milliseconds
        return toBase62((System.currentTimeMillis() - 1388534400000L) * 1000000) + toBase62((long) Math.floor(1.4776336E7d * Math.random()));
    }

    /**
     * Returns true for null, empty, or text whose chars are all at or below ' ' (space and control
     * chars). Example: "\t " gives true, " a" gives false.
     */
    public static boolean isBlank(CharSequence charSequence) {
        boolean blank = true;
        if (charSequence != null) {
            if (charSequence.length() != 0) {
                int length = charSequence.length();
                for (int i = 0; i < length; i++) {
                    if (charSequence.charAt(i) > ' ') {
                        blank = false;
                        break;
                    }
                }
                return blank;
            }
        }
        return true;
    }

    /**
     * Keeps payload fields non-blank: blank input becomes the literal "undefined", and other input
     * is returned unchanged.
     */
    public static CharSequence orUndefined(CharSequence charSequence) {
        return isBlank(charSequence) ? "undefined" : charSequence;
    }

    /**
     * Builds the digits by repeated mod 62 and divide, prepending each one. Example: 125 gives 125
     * % 62 = 1 and then 2, so "21"; zero or negative input gives an empty string.
     */
    public static String toBase62(long value) {
        String result = "";
        String[] digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".split("");
        long remaining = value;
        while (remaining > 0) {
            result = digits[(int) (remaining % 62)] + result;
            remaining = (long) Math.floor((double) (remaining / 62));
        }
        return result;
    }
}
