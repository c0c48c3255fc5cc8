/*
 * Dialog click listener that reports a dismissal to the payment callback, whichever button was
 * pressed and whichever dialog it was on.
 */
package app.checkout2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public PaymentCallback callback;

    public DismissClickListener(PaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.onDismiss();
    }
}
