package app.prefs2;

import android.content.Context;

import java.net.HttpURLConnection;

import m.d0;
import m.f0;

public class LegacyBearerAuthenticator implements m.b {

    public Context context;
    public static LegacyBearerAuthenticator instance;

    public LegacyBearerAuthenticator(Context context) {
        this.context = context;
    }

    @Override
    public synchronized m.b0 a(f0 route, d0 response) {

        // Only a 401 answer leads to a retry, using the token from LegacyTokenManager and not from
        // TokenManager.
        if (response.h == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Context appContext = context;
            if (LegacyTokenManager.instance == null) {
                synchronized (LegacyTokenManager.lock) {
                    LegacyTokenManager.instance = new LegacyTokenManager(appContext);
                }
            }
            // A null token means null is returned, so the 401 is passed back without a retry.
            String token = LegacyTokenManager.instance.getToken();
            if (null != token) {
                m.b0 request = response.b;
                m.b0.a builder = new m.b0.a(request);
                // Replaces the Authorization header of the request that failed, then builds a new
                // copy of it.
                builder.c("Authorization", "bearer " + token);
                return builder.a();
            }
        }
        return null;
    }
}
