/*
 * Works like the finish listener but reports onDismissed, and the button is left enabled.
 */
package app.prefs2;

import android.view.View;

/** Negative button of DialogUtils.showCustomDialog: closes the dialog and dismisses. */
public class NegativeClickListener implements View.OnClickListener {

    public final ActivityCallback listener;

    public NegativeClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Acts on whatever dialog DialogUtils.alertDialog holds at the time of the tap.
        if (DialogUtils.alertDialog != null && DialogUtils.alertDialog.isShowing()) {
            DialogUtils.alertDialog.dismiss();
        }
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
