// Stand-in for the payment gateway SDK's checkout internals (not served by any registry): only
// what app/checkout2 uses; nothing in the app starts the checkout2 classes.
package app.checkout2;

import android.content.Context;

import java.util.UUID;

/** A device id kept in the checkout preferences, made once. */
public class DeviceIdProvider {
    public static String getDeviceId(Context context) {
        String id = PreferenceStore.getString(context, "device_id");
        if (id == null) {
            id = UUID.randomUUID().toString();
            PreferenceStore.putString(context, "device_id", id);
        }
        return id;
    }
}
