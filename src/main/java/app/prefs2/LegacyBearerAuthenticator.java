/*
 * Gives OkHttp a retry request when a response is 401 Unauthorized, using the same logic as
 * BearerAuthenticator. It makes sure the shared TokenManager exists, reads the current token, and
 * sends the request again with that token as a bearer Authorization header, returning null to stop
 * retrying.
 */
package app.prefs2;

import android.content.Context;

import java.net.HttpURLConnection;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class LegacyBearerAuthenticator implements Authenticator {

    public Context context;
    public static LegacyBearerAuthenticator instance;

    public LegacyBearerAuthenticator(Context context) {
        this.context = context;
    }

    @Override
    public synchronized Request authenticate(Route route, Response response) {

        // Only a 401 answer leads to a retry.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Context appContext = context;
            // The TokenManager is created from the stored context on first use; the lock covers
            // only the assignment, not the null check.
            if (TokenManager.instance == null) {
                synchronized (TokenManager.lock) {
                    TokenManager.instance = new TokenManager(appContext);
                }
            }
            String token = TokenManager.instance.getToken();
            // A null token, or a token identical to the one the failed request already carried,
            // returns null, so OkHttp does not repeat a request that the server has just rejected
            // with that same token.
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
