/*
 * Closes PaymentFailedDialog by dismissing its underlying Dialog. getDialog() returns null when no
 * dialog exists, so the call is guarded and a tap then does nothing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class DialogDismissListener implements View.OnClickListener {
    public final /* synthetic */ PaymentFailedDialog f$0;

    public /* synthetic */ DialogDismissListener(PaymentFailedDialog paymentFailedDialog) {
        this.f$0 = paymentFailedDialog;
    }

    public final void onClick(View it) {
        PaymentFailedDialog this$0 = this.f$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Dialog j0 = this$0.getDialog();
        if (j0 != null) {
            j0.dismiss();
        }
    }
}
