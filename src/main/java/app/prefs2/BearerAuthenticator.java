/*
 * Supplies OkHttp with a retry request after a 401 response. It creates the shared TokenManager
 * from the stored context if none exists yet, reads its token, and returns a copy of the failed
 * request carrying that token as a bearer Authorization header. It returns null, which makes
 * OkHttp give up, for any other status code or when no new token is available.
 */
package app.prefs2;

import android.content.Context;

import java.net.HttpURLConnection;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class BearerAuthenticator implements Authenticator {

    public Context context;
    public static BearerAuthenticator instance;

    public BearerAuthenticator(Context context) {
        this.context = context;
    }

    @Override
    public synchronized Request authenticate(Route route, Response response) {
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Context appContext = context;
            // The TokenManager is built on first need; the null check sits outside the lock, and
            // the lock only surrounds the assignment.
            if (TokenManager.instance == null) {
                synchronized (TokenManager.lock) {
                    TokenManager.instance = new TokenManager(appContext);
                }
            }
            String token = TokenManager.instance.getToken();
            // A retry is skipped when the failed request already carried this exact token. For
            // example, a request sent with "bearer abc" that gets 401 while the token is still abc
            // returns null instead of repeating the same request.
            if (null != token && !("bearer " + token).equals(response.request().header("Authorization"))) {
                Request request = response.request();
                Request.Builder builder = request.newBuilder();
                builder.header("Authorization", "bearer " + token);
                return builder.build();
            }
        }
        return null;
    }
}
