/*
 * Declares the logout entry point, reporting results through a LogoutView.
 */
package app.logout;

import app.presenter.SessionStore;

public interface LogoutPresenter extends SessionStore {

    void logout(LogoutView view);
}
