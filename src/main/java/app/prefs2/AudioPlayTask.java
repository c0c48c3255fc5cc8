/*
 * A Runnable wrapping one toast message and its context; the shared toast lives in
 * DialogUtils.toast.
 */
package app.prefs2;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast; posted to the UI thread by DialogUtils.showToast. The toast still showing
 * from an earlier call is cancelled first, so messages do not queue up.
 */
public class AudioPlayTask implements Runnable {

    public final String text;
    public final Context context;

    public AudioPlayTask(String text, Context context) {
        this.text = text;
        this.context = context;
    }

    @Override
    public void run() {
        if (DialogUtils.toast != null) {
            DialogUtils.toast.cancel();
        }
        // The new toast is stored back in the shared field so the next run can cancel it.
        DialogUtils.toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        DialogUtils.toast.show();
    }
}
