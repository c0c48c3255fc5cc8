/*
 * Callback for an activity result, carrying the request code, the result code and the returned
 * intent.
 */
package app.checkout2;

import android.content.Intent;

public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
