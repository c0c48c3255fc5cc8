/*
 * Adapts the registration view callbacks to the login screen: only onError and onFailure act, and
 * both show the same localized login-failed message on the login result view, whatever status or
 * error arrived. The presenter is used only for its context to resolve that string.
 */
package app.login;

import com.sollador.solartech.R;

import app.error.HttpError;
import registration.RegistrationContract;
import app.validation.LoginValidator;

public class LoginFailureListener implements RegistrationContract.RegistrationView {
    public final LoginPresenter2 presenter;
    public final LoginValidator loginModel;
    public final LoginResultView view;

    public LoginFailureListener(final LoginPresenter2 presenter, final LoginValidator loginModel, final LoginResultView view) {
        this.presenter = presenter;
        this.loginModel = loginModel;
        this.view = view;
    }

    /**
     * Completion, like the progress calls below, needs no handling here.
     */
    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onTokenSaved(String message, Boolean accepted) {

    }

    /**
     * statusCode and message are ignored, so a 401 and a 500 look the same to the user.
     */
    @Override
    public void onError(int statusCode, String message) {

        view.showError(presenter.context.getString(R.string.login_failed));
    }

    @Override
    public void onFailure(HttpError error) {

        view.showError(presenter.context.getString(R.string.login_failed));

    }
}
