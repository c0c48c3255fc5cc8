/*
 * Holds a context and reads the token through UserSession.
 */
package app.prefs2;

import android.content.Context;

import app.presenter.UserSession;

/**
 * Gives the authenticators the current access token of the session. One instance per process,
 * created under lock.
 */
public class TokenManager {

    public static TokenManager instance;
    public static final Object lock = new Object();

    public final Context context;

    public TokenManager(Context context) {
        this.context = context;
    }

    /** The stored access token, or null before login. */
    public String getToken() {
        // A new UserSession per call reads the preferences each time, so a token stored after
        // login is returned on the next call.
        return new UserSession<Object>(context).getAccessToken();
    }
}
