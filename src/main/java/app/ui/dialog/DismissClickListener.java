/*
 * Closes the passcode dialog it was created with whenever the view it is set on is clicked.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }

    public DismissClickListener(PasscodeDialog ownerLocal) {
        this.owner = ownerLocal;
    }

    public final PasscodeDialog owner;
}
