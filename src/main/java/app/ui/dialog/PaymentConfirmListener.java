/*
 * Closes PaymentSuccessDialog and then reports success directly to the target fragment. It calls
 * the target's onActivityResult with request code 200, result -1 (Activity.RESULT_OK) and an
 * intent whose INTENT_PAYMENT extra is "1".
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class PaymentConfirmListener implements View.OnClickListener {
    public final /* synthetic */ PaymentSuccessDialog f$0;

    public /* synthetic */ PaymentConfirmListener(PaymentSuccessDialog paymentSuccessDialog) {
        this.f$0 = paymentSuccessDialog;
    }

    public final void onClick(View it) {
        PaymentSuccessDialog this$0 = this.f$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Dialog j0 = this$0.getDialog();
        if (j0 != null) {
            j0.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("INTENT_PAYMENT", "1");
        Fragment targetFragment = this$0.getTargetFragment();
        // Throws a NullPointerException when no target fragment was set, so the dialog must be
        // given one before it is shown.
        Intrinsics.checkNotNull(targetFragment);
        targetFragment.onActivityResult(200, -1, intent);
    }
}
