/*
 * Both entry points share one path. canSend checks the address and then connectivity. A request is
 * built with the content app id from session settings. send enqueues it and then shows the wait
 * message. Each callback closes the loader before anything else, and the two requests differ only
 * in the flag passed back.
 */
package app.presenter.forgotpassword;

import android.content.Context;
import android.text.TextUtils;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.forgotpassword.SolladorCloudForgotPasswordManager;
import com.sollador.cloud.requestmodel.SolladorAppForgotPasswordRequest;
import com.sollador.cloud.requestmodel.SolladorAppForgotUserRequest;
import com.sollador.cloud.responsemodel.SolladorAppForgotPasswordResponse;
import com.sollador.solartech.R;

import java.util.List;

import app.error.ValidationError;
import app.presenter.UserSession;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.validation.EmailValidator;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * POSTs forgot-username / forgot-password with the e-mail address and the content app id. An
 * empty address is refused before any call (code 1006); a rejected request reaches the view as
 * onFailure, an accepted one as onRequestSuccess with "1" (username) or "0" (password).
 */
public class ForgotPasswordPresenterImpl extends UserSession implements ForgotPasswordPresenter {

    /**
     * Built from the same context and read here only for the content app id.
     */
    public final SessionSettings sessionStore;

    public ForgotPasswordPresenterImpl(Context context) {
        super(context);
        this.sessionStore = new SessionSettingsImpl(context);
    }

    @Override
    public void forgotUsername(EmailValidator emailValidator, ForgotPasswordView view) {
        if (canSend(emailValidator, view)) {
            SolladorAppForgotUserRequest request = new SolladorAppForgotUserRequest(emailValidator.email, sessionStore.getCAppId(), null);
            send(service().forgotUsername(request), emailValidator, view, "1");
        }
    }

    @Override
    public void forgotPassword(EmailValidator emailValidator, ForgotPasswordView view) {
        if (canSend(emailValidator, view)) {
            SolladorAppForgotPasswordRequest request = new SolladorAppForgotPasswordRequest();
            request.email = emailValidator.email;
            request.contentAppId = sessionStore.getCAppId();
            send(service().forgotPassword(request), emailValidator, view, "0");
        }
    }

    private SolladorCloudForgotPasswordManager service() {
        // A fresh service is made on each call, created with null where the session presenters
        // pass getAccessToken().
        return SolladorCloudClient.getClient(null).create(SolladorCloudForgotPasswordManager.class);
    }

    private boolean canSend(EmailValidator emailValidator, ForgotPasswordView view) {
        // Only null or zero length is refused here, not a badly formed address.
        if (TextUtils.isEmpty(emailValidator.email)) {
            ValidationError error = new ValidationError();
            error.setErrorCode(1006);
            error.setErrorMessage(getResourceString(R.string.err_invalidEmail));
            view.showPasswordError(emailValidator, error);
            return false;
        }
        // Checked after the address, so an empty field while offline gets code 1006, not the
        // connectivity message.
        if (!isNetworkAvailable(view)) {
            view.showInfoMessage(emailValidator, getResourceString(R.string.err_noConnectivity));
            return false;
        }
        return true;
    }

    private void send(Call<SolladorCloudBaseResponse<List<SolladorAppForgotPasswordResponse>>> call,
                      final EmailValidator emailValidator, final ForgotPasswordView view, final String flag) {
        call.enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorAppForgotPasswordResponse>>>() {
            @Override
            public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorAppForgotPasswordResponse>>> call,
                                   Response<SolladorCloudBaseResponse<List<SolladorAppForgotPasswordResponse>>> response) {
                // This runs for every HTTP answer, before the outcome is judged.
                view.onFinished();
                // A rejected request is reported to the view by checkResponse (onFailure).
                if (checkResponse(response, view)) {
                    view.onRequestSuccess(flag);
                }
            }

            @Override
            public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorAppForgotPasswordResponse>>> call, Throwable t) {
                view.onFinished();
                // The exception's own text is shown, not a resource string.
                view.showInfoMessage(emailValidator, t.toString());
            }
        });
        // enqueue returns at once and Retrofit posts its callbacks to the main thread, so this
        // wait message shows before onFinished can run.
        view.onSuccess(getResourceString(R.string.msg_pleaseWait));
    }
}
