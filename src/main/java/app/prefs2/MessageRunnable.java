/*
 * A Runnable carrying an activity, a context and a message; the dialog it builds is kept in
 * DialogUtils.progressDialog.
 */
package app.prefs2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows the shared progress dialog with a message; posted to the UI thread. DialogUtils
 * dismissProgress closes it. Nothing is shown once the activity is finishing.
 */
public class MessageRunnable implements Runnable {

    public final Activity activity;
    public final Context context;
    public final String message;

    public MessageRunnable(Activity activity, Context context, String message) {
        this.activity = activity;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        // An earlier dialog still showing is closed, so only one is ever kept in the shared field.
        if (DialogUtils.progressDialog != null && DialogUtils.progressDialog.isShowing()) {
            DialogUtils.progressDialog.dismiss();
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Not cancelable, so Back or a tap outside cannot close it.
        dialog.setCancelable(false);
        DialogUtils.progressDialog = dialog;
        dialog.show();
    }
}
