package app.ui.course;

import android.app.AlertDialog;
import android.view.View;

import app.login.LoginPresenter;
import app.validation.LoginValidator;

/**
 * Handles one option in a login dialog: passes the chosen validator to the presenter's force
 * logout (which then logs in again), then closes the dialog.
 */
public final class DialogOptionListener implements View.OnClickListener {

    public final LoginFragment owner;
    public final LoginValidator item;
    public final AlertDialog dialog;

    public DialogOptionListener(LoginFragment owner, LoginValidator item, AlertDialog dialog) {
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        LoginPresenter loginPresenter = owner.presenter;
        if (loginPresenter != null) {
            loginPresenter.handleFailure(owner, item);
        }
        // The dialog closes even when the owner has no presenter.
        dialog.dismiss();
    }
}
