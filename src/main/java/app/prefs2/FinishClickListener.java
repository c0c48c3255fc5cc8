/*
 * Holds only a callback; the dialog it closes is whichever one DialogUtils.alertDialog holds when
 * tapped.
 */
package app.prefs2;

import android.view.View;

/** Finish button of the exam-submitted dialog: closes the shared dialog and confirms. */
public class FinishClickListener implements View.OnClickListener {

    public final ActivityCallback listener;

    public FinishClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (DialogUtils.alertDialog != null && DialogUtils.alertDialog.isShowing()) {
            DialogUtils.alertDialog.dismiss();
        }
        // With no listener, the tap just closes the dialog.
        if (listener != null) {
            listener.onConfirmed();
        }
    }
}
