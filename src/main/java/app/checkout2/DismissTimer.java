/*
 * Countdown of five seconds, ticking each second, that dismisses the dialog and clears the shared
 * callback holder when it ends. It only runs after start() is called.
 */
package app.checkout2;

import android.app.AlertDialog;
import android.os.CountDownTimer;

public final class DismissTimer extends CountDownTimer {
    public AlertDialog dialog;

    public DismissTimer(AlertDialog dialog) {
        super(5000L, 1000L);
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        this.dialog.dismiss();
        CallbackHolder.INSTANCE.clear();
    }

    /**
     * Ticks need no action; only the end of the countdown matters.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
