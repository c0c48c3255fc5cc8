/*
 * Handles the reply to the app-user login request. On an accepted response it stores the access
 * and refresh tokens, encrypts the access token using the device's Android ID, records the client
 * credentials and user name in the session store, saves the response body to the local database on
 * a background thread, and registers the FCM token; otherwise it shows an error on the login
 * screen. All shared state (preferences, session store, storage managers, context) comes from the
 * presenter, so the presenter must be fully set up before the call is enqueued.
 */
package app.login;

import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.sollador.cloud.requestmodel.user.SolladorAppUserLoginRequest;
import com.lanmenex.model.SolladorLoginResponse;
import com.sollador.solartech.R;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for one login call; the request is kept only so its client and user fields can
 * be copied once login succeeds.
 */
public class LoginCallback implements Callback<SolladorLoginResponse> {
    public final LoginPresenter2 presenter;
    public final SolladorAppUserLoginRequest request;
    public final LoginResultView view;

    public LoginCallback(LoginPresenter2 loginPresenter, LoginResultView loginResultView, SolladorAppUserLoginRequest solladorAppUserLoginRequest) {
        this.presenter = loginPresenter;
        this.view = loginResultView;
        this.request = solladorAppUserLoginRequest;
    }

    @Override
    public void onResponse(Call<SolladorLoginResponse> call, Response<SolladorLoginResponse> response) {
        SolladorLoginResponse body = response.body();
        // checkResponse decides success and gets the view as well; the body is read before the
        // check but only used inside the success branch.
        if (this.presenter.checkResponse(response, view)) {
            String accessToken = body.getAccessToken();
            String refreshToken = body.getRefreshToken();
            // The access token is set on the presenter and also kept in preferences under
            // ORG_LOGIN_TOKEN.
            this.presenter.setAccessToken(accessToken);

            presenter.prefs.put("ORG_LOGIN_TOKEN", accessToken);

            // The same device ID is passed as the first argument to both the encrypt and the
            // decrypt call below.
            String deviceId = Settings.Secure.getString(this.presenter.context.getContentResolver(), Settings.Secure.ANDROID_ID);

            String encData;

            try {
                // Base64 DEFAULT flags wrap the encoded text with line breaks.
                encData = Base64.encodeToString(presenter.storageManager.encrypt(deviceId, accessToken), android.util.Base64.DEFAULT);
                Log.e(presenter.logTag, "decryptData() called");

            } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException |
                    KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException e) {
                // Key store and cipher setup errors are only logged, so a failed encryption does
                // not stop the session from being stored below.
                Log.e(presenter.logTag, "onClick() called with: " + e.getMessage(), e);
            } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
            }

            try {
                // Decrypts with the cipher text and IV held in storageManager's fields; as with
                // the step above, any failure is only logged and login continues.
                presenter.fileStorage.decrypt(deviceId, presenter.storageManager.cipherText, presenter.storageManager.iv);
                Log.e(presenter.logTag, "decryptData() called");

            } catch (UnrecoverableEntryException | NoSuchAlgorithmException | KeyStoreException | NoSuchPaddingException
                    | NoSuchProviderException | IOException | InvalidKeyException e) {
                Log.e(presenter.logTag, "decryptData() called with: " + e.getMessage(), e);
            } catch (IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            }

            this.presenter.prefs.put("refresh_token", refreshToken);
            this.presenter.sessionStore.setClientId(this.request.clientId);
            this.presenter.sessionStore.setClientSecret(this.request.clientSecret);

            // The database save runs on its own thread, and the session and UI steps below do not
            // wait for it to finish.
            new Thread(new SaveLoginTask(this.presenter, body)).start();

            this.presenter.sessionStore.setSkipLogin(1);
            this.presenter.sessionStore.setUserName(this.request.userName);
            this.view.hideLoading();
            this.presenter.registerFcmToken();
        } else {
            // A 401 shows the localized invalid-credentials message; any other failed status, e.g.
            // 500, shows the fixed text "Login Failed".
            this.view.showError(response.code() == 401 ? this.presenter.context.getString(R.string.error_msg_invalid_credentials) : "Login Failed");
        }
    }

    @Override
    public void onFailure(Call<SolladorLoginResponse> call, Throwable th) {
        // A call that got no response at all shows the throwable's toString, its class name and
        // message, directly to the user.
        Log.e("onFailure", th.toString());
        this.view.showError(th.toString());
    }
}
