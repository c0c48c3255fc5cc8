/*
 * A TimerTask that, when run, dismisses the shared progress dialog in DialogUtils using the
 * context it was built with.
 */
package app.prefs2;

import android.content.Context;

import java.util.TimerTask;

public class DismissTask extends TimerTask {

    public final Context context;

    public DismissTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        DialogUtils.dismissProgress(context);
    }
}
