/*
 * A stateless dialog button listener that only cancels the dialog it was clicked in, so the one
 * shared INSTANCE can serve any dialog.
 */
package app.ui.course;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final app.ui.course.CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
