/*
 * Receives the logout result on top of AuthCallback's shared callbacks.
 */
package app.logout;

import com.lanmenex.model.SolladorError;

import app.callbacks.AuthCallback;

public interface LogoutView extends AuthCallback {
    void onLogoutSuccess();

    void onLogoutError(SolladorError e);
}
