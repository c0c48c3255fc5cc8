package app.presenter.changepassword;

import app.callbacks.AuthCallback;

/**
 * The change-password screen as the presenter sees it: the loader and the end of the call
 * (AuthCallback); the outcome is told by ChangePasswordCallback.
 */
public interface ChangePasswordView extends AuthCallback {
}
