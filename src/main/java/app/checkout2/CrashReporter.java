/*
 * Background thread that records a crash and saves the pending analytics events to preferences so
 * they outlive the process. It first logs the throwable's stack trace as an error event. Then,
 * holding the shared payload's lock, it serializes the payload, encrypts it with a fresh random IV
 * and stores the ciphertext, IV and SDK version together as one JSON string.
 */
package app.checkout2;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.SecureRandom;

import org.json.JSONObject;

public final class CrashReporter extends Thread {
    public CrashHandler handler;
    public Throwable error;

    public CrashReporter(CrashHandler handler, Throwable error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public final void run() {
        Throwable error = this.error;
        StringWriter writer = new StringWriter();
        // The autoflushing PrintWriter writes the full stack trace, including causes, into the
        // StringWriter's buffer, which is then read as a single string.
        error.printStackTrace(new PrintWriter(writer, true));
        String stackTrace = writer.getBuffer().toString();
        AnalyticsStore.trackEvent(AnalyticsEvent.ERROR_LOGGED.eventName, CheckoutAnalytics.toJsonObject(CheckoutAnalytics.buildErrorMap("S0", stackTrace)));
        Context context = this.handler.context;
        // Holding the payload's monitor means other code that locks the same object cannot change
        // it between preparePayload and toString.
        synchronized(AnalyticsStore.basePayload) {
            JSONObject pending = AnalyticsStore.basePayload;
            AnalyticsStore.preparePayload(pending);
            String events = pending.toString();
            String sdkVersion = AnalyticsStore.sdkVersion;

            try {
                boolean enabled = DeviceInfo.debugMode;
                SecureRandom random = new SecureRandom();
                // A 130-bit random number written in base 32 needs at most 26 digits, because each
                // digit carries 5 bits and 130 / 5 = 26. It can be shorter when the high bits are
                // zero.
                String iv = (new BigInteger(130, random)).toString(32);
                String encrypted = (new EventCipher()).process(events, "", CipherMode.ENCRYPT, iv);
                JSONObject saved = new JSONObject();
                saved.put("data", encrypted);
                saved.put("iv", iv);
                saved.put("sdk_version", sdkVersion);
                // The IV is stored next to the ciphertext because it is needed to reverse the
                // encryption later.
                PreferenceStore.putString(context, "SavedEventsData", saved.toString());
            } catch (Exception e) {
                // If encryption or storing fails, nothing is saved, and the failure goes to both
                // the analytics error log and logcat.
                CheckoutAnalytics.logError(e.getMessage(), "S1", e.getLocalizedMessage());
                Log.e("com.razorpay.checkout", "Unable to encrypt value", e);
            }

        }
    }
}
