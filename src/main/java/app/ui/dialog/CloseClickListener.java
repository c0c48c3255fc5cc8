/*
 * Closes a DocViewFragment: a click on whatever view this listener is attached to calls dismiss on
 * the fragment it was built with.
 */
package app.ui.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final DocViewFragment owner;

    public CloseClickListener(DocViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        DialogFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }
}
