// Stand-in for the payment gateway SDK's checkout internals (not served by any registry): only
// what app/checkout2 uses; nothing in the app starts the checkout2 classes.
package app.checkout2;

import android.content.Context;
import android.content.SharedPreferences;

/** The checkout's own preferences. */
public class PreferenceStore {
    public static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences("rzp_checkout", Context.MODE_PRIVATE).edit();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences("rzp_checkout", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        getEditor(context).putString(key, value).apply();
    }
}
