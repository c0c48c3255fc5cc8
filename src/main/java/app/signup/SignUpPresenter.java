/*
 * Sign-up presenter that adds only a settings store to UserSession, built from the inherited
 * context after the superclass constructor has run.
 */
package app.signup;

import android.content.Context;

import app.presenter.SessionStore;
import app.presenter.UserSession;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

public final class SignUpPresenter extends UserSession<Object> implements SessionStore<Object>  {
    public final SessionSettings store = new SessionSettingsImpl(context);
    public SignUpPresenter(Context context) {
        super(context);
    }
}
