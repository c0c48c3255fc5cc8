/*
 * Static helpers for a progress dialog, a plain alert, a custom two-button alert and toasts. The
 * shared static alertDialog field means that only one alert created here is shown at a time. Work
 * that touches views is posted with runOnUiThread, so the given Context must be an Activity.
 */
package app.prefs2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.sollador.solartech.R;

import java.util.Timer;
import java.util.TimerTask;

public class DialogUtils {

    /**
     * This class only dismisses the progress dialog; nothing here creates it.
     */
    public static ProgressDialog progressDialog;
    public static Toast toast;
    public static AlertDialog alertDialog;
    public static Timer timer;
    public static TimerTask timerTask;


    public static void dismissProgress(Context context) {
        if (progressDialog != null) {
            try {
                // A context that is not an Activity throws ClassCastException here, which the
                // empty catch swallows, so nothing is dismissed.
                Activity activity = (Activity) context;
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // The check is repeated on the UI thread because the dialog may have been
                        // dismissed or replaced between posting and running.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    });
                }

            } catch (Exception e) {
            }
        }
    }

    public static void showAlert(FragmentActivity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // The positive button has no action of its own; a tap closes the dialog through the
        // platform's default button behaviour.
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Any alert still showing from an earlier call is dismissed before the new one takes its
        // place in alertDialog.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = builder.create();
        alertDialog.show();
    }


    public static void showCustomDialog(final Activity activity, String title, String msg, final ActivityCallback listener, boolean isSubtitleVisible, String subTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ThemeDialog);
        // Back presses and outside touches cannot close this dialog, which leaves the two image
        // buttons as the way to respond.
        builder.setCancelable(false);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.alert_custom, null);
        builder.setView(view);

        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        final TextView tvSubtitle = (TextView) view.findViewById(R.id.tvSubtitle);
        final TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        final ImageView ivPositiveButton = (ImageView) view.findViewById(R.id.ivPositive);
        final ImageView ivNegativeButton = (ImageView) view.findViewById(R.id.ivNegative);

        tvTitle.setText(title);
        // The subtitle is only ever made visible; when the flag is false its visibility stays as
        // the layout defines it.
        if (isSubtitleVisible) {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(subTitle);
        }
        // Only null hides the message view; an empty string still leaves it visible.
        if (msg == null) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(msg);
        }
        // The negative and positive taps go to NegativeClickListener and DownloadsFragment, and
        // both receive the same listener.
        ivNegativeButton.setOnClickListener(new NegativeClickListener(listener));
        ivPositiveButton.setOnClickListener(new DownloadsFragment(ivPositiveButton, listener));
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = builder.create();
        alertDialog.show();
    }


    public static void showToast(Context context, String text) {
        if (context != null) {
            // Any non-null context must be an Activity or this cast throws. The text and context
            // are passed to an AudioPlayTask that runs on the UI thread.
            Activity activity = ((Activity) context);
            activity.runOnUiThread(new AudioPlayTask(text, context));
        }
    }
}
