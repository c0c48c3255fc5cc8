/*
 * A click listener holding the button it disables and the ActivityCallback it confirms to.
 */
package app.prefs2;

import android.view.View;
import android.widget.ImageView;

/**
 * Positive button of DialogUtils.showCustomDialog: closes the dialog and confirms. The button is
 * disabled first, so a second tap cannot confirm twice.
 */
public class DownloadsFragment implements View.OnClickListener {

    public final ImageView button;
    public final ActivityCallback listener;

    public DownloadsFragment(ImageView button, ActivityCallback listener) {
        this.button = button;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        button.setEnabled(false);
        // Closes the dialog shared through DialogUtils.alertDialog, and only while it is showing.
        if (DialogUtils.alertDialog != null && DialogUtils.alertDialog.isShowing()) {
            DialogUtils.alertDialog.dismiss();
        }
        // With a null listener, the tap still closes the dialog and disables the button.
        if (listener != null) {
            listener.onConfirmed();
        }
    }
}
