/*
 * Declares the login presenter on top of the session store: logging in with an app-user request,
 * loading class names and assigned classes for a LoginView, and reporting loaded data, success or
 * failure to a LoginResultView.
 */
package app.login;

import com.sollador.cloud.requestmodel.user.SolladorAppUserLoginRequest;

import app.presenter.SessionStore;
import app.validation.LoginValidator;

public interface LoginPresenter extends SessionStore {
    void fetchUserData(LoginResultView loginResultView, String str);

    void handleClassesLoaded(LoginView loginView, String str);

    void handleFailure(LoginResultView loginResultView, LoginValidator loginValidator);

    void handleFeatureLoaded(LoginResultView loginResultView, String str);

    void handleSuccess(LoginResultView loginResultView, LoginValidator loginValidator);

    void login(SolladorAppUserLoginRequest solladorAppUserLoginRequest, LoginView loginView);

    void loadClassNames(LoginView loginView, String str);
}
