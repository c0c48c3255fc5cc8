/*
 * Presenters extend this class. Each instance wraps a context and a PrefsStore, and every session
 * getter and setter maps to one string key in the shared preferences file. The two checks bracket
 * a call: isNetworkAvailable before sending, and checkResponse on the response.
 */
package app.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.callbacks.AuthCallback;
import app.error.HttpError;
import app.prefs.PrefsStore;

import retrofit2.Response;

/**
 * Base of the presenters: the context, the session values kept in PrefsStore, and the checks
 * every network call makes (connectivity before sending, status of the response after).
 */
public class UserSession<T> implements SessionStore<T> {

    public Context context;
    public String logTag;
    /**
     * Created per instance; every instance reads the same preferences file.
     */
    public PrefsStore prefs;

    public UserSession(Context context) {
        this.context = context;
        // getClass gives the runtime subclass, so each presenter logs under its own name.
        this.logTag = getClass().getSimpleName();
        this.prefs = new PrefsStore(context);
    }

    /**
     * True while the device has a connected network. Nothing is reported to the callback here;
     * callers send their own "no connection" message (code 1000) when they want one.
     */
    public boolean isNetworkAvailable(AuthCallback callback) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, gives false.
        return info != null && info.isConnected();
    }

    /**
     * True for a 2xx response (its body may still be null). Any other response is reported to the
     * callback as an HttpError with the status code and message, and gives false.
     */
    public boolean checkResponse(Response<?> response, AuthCallback callback) {
        // isSuccessful covers status codes 200 to 299 only.
        if (response != null && response.isSuccessful()) {
            return true;
        }
        // A null response gives false with no report to the callback.
        if (callback != null && response != null) {
            // For example, a 401 with reason "Unauthorized" reaches onFailure as HttpError(401,
            // "Unauthorized").
            callback.onFailure(new HttpError(response.code(), response.message()));
        }
        return false;
    }

    public String getResourceString(int resId) {
        // An unknown resource id throws Resources.NotFoundException.
        return context.getString(resId);
    }

    /** Keeps the size of the last list loaded. */
    public void saveCount(int count) {
        // Kept under "COUNT" as text, so a list of 12 stores "12".
        prefs.put("COUNT", String.valueOf(count));
    }

    /** True when the stored login state (set by SessionSettings.setSkipLogin) equals the value. */
    public boolean isSkipLogin(int value) {
        // Read as an int straight from the preferences file, since PrefsStore handles only
        // strings. A value never set counts as 0, so isSkipLogin(0) is true before anything is
        // stored.
        return context.getSharedPreferences("SolladorPref", Context.MODE_PRIVATE).getInt("set_skip_login", 0) == value;
    }

    @Override
    public String getAccessToken() {
        // Null until setAccessToken stores a token.
        return prefs.get("access_token");
    }

    @Override
    public void setAccessToken(String accessToken) {
        prefs.put("access_token", accessToken);
    }

    @Override
    public String getAccessTokenExam() {
        // There is no setter here; this getter only reads whatever was stored under its key.
        return prefs.get("access_token_exam");
    }

    @Override
    public String getOrgId() {
        return prefs.get("org_id");
    }

    @Override
    public void setOrgId(String orgId) {
        prefs.put("org_id", orgId);
    }

    @Override
    public String getContentAppId() {
        return prefs.get("content_app_id");
    }

    @Override
    public String getUserId() {
        return prefs.get("user_id");
    }

    @Override
    public void setUserId(String userId) {
        prefs.put("user_id", userId);
    }

    @Override
    public String getStudentId() {
        return prefs.get("student_id");
    }

    @Override
    public void setStudentId(String studentId) {
        prefs.put("student_id", studentId);
    }

    @Override
    public String getDivisionId() {
        return prefs.get("division_id");
    }

    @Override
    public void setDivisionId(String divisionId) {
        prefs.put("division_id", divisionId);
    }

    @Override
    public String getStudentClassId() {
        return prefs.get("student_class_id");
    }

    @Override
    public void setStudentClassId(String studentClassId) {
        prefs.put("student_class_id", studentClassId);
    }

    @Override
    public String getContentLevel() {
        return prefs.get("content_level");
    }

    @Override
    public String getLanguagePair() {
        return prefs.get("language_pair");
    }

    @Override
    public String getCurrentMode() {
        return prefs.get("current_mode");
    }

    /**
     * The app has no push service in this build and the backend contracts have no endpoint for a
     * push token, so there is nothing to send; the call is only logged.
     */
    @Override
    public void registerFcmToken() {
        // Only the log line happens; nothing is stored or sent.
        Log.d(logTag, "registerFcmToken: no push service to register with");
    }
}
