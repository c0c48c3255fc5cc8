/*
 * A thin string get and put over one SharedPreferences file, opened afresh by name for every call.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values of the session, kept in the "SolladorPref" preferences file (the file that logout
 * clears). A key never written reads as null.
 */
public class PrefsStore {

    public Context context;

    public PrefsStore(Context context) {
        this.context = context;
    }

    public String get(String key) {
        return preferences().getString(key, null);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get straight after it sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE);
    }
}
