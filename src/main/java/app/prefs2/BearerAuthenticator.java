package app.prefs2;

import android.content.Context;

import java.net.HttpURLConnection;

import m.d0;
import m.f0;

public class BearerAuthenticator implements m.b {

    public Context context;
    public static BearerAuthenticator instance;

    public BearerAuthenticator(Context context) {
        this.context = context;
    }

    @Override
    public synchronized m.b0 a(f0 route, d0 response) {
        // Only a 401 answer leads to a retry; any other status falls through and returns null, so
        // no retry is made.
        if (response.h == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Context appContext = context;
            if (TokenManager.instance == null) {
                synchronized (TokenManager.lock) {
                    TokenManager.instance = new TokenManager(appContext);
                }
            }
            // If there is no token, null is returned and the 401 response is kept as it is.
            String token = TokenManager.instance.getToken();
            if (null != token) {
                m.b0 request = response.b;
                m.b0.a builder = new m.b0.a(request);
                // Setting the header again replaces any earlier Authorization value on the request
                // that got the 401.
                builder.c("Authorization", "bearer " + token);
                return builder.a();
            }
        }
        return null;
    }
}
