/*
 * Writes a debug log line only when both the tag and the message are non-empty.
 */
package app.prefs2;

import android.text.TextUtils;
import android.util.Log;

public class AppLog {
    public static void log(String TAG, String msg) {
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(TAG)) {
            Log.d(TAG, msg);
        }
    }
}
