/*
 * Holds the change-password activity so its callback can show toasts and finish it; the
 * UserSession base supplies the access token, resource strings and the connectivity check.
 */
package app.presenter.changepassword;

import android.app.Activity;

import app.presenter.UserSession;

/**
 * Session values (access token) and the connectivity check for the change-password screen, which
 * builds and sends the request itself.
 */
public class ChangePasswordPresenter extends UserSession {

    public final Activity activity;

    public ChangePasswordPresenter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** True when the request can be sent: the device is online. */
    public boolean validateView(ChangePasswordView view) {
        return isNetworkAvailable(view);
    }
}
