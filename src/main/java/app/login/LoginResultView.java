/*
 * Callbacks the login presenter uses to drive the login result screen: loading state, errors plain
 * or with a status code, the login result with its validation error, class names, feature states
 * and navigation home. Extending AuthCallback, the same screen also takes those authentication
 * callbacks.
 */
package app.login;

import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sollador.cloud.responsemodel.feature.FeatureStateResponse;

import app.callbacks.AuthCallback;
import app.error.ValidationError;
import app.validation.LoginValidator;

import java.util.List;

public interface LoginResultView extends AuthCallback {
    void hideLoading();

    void navigateHome(LoginValidator loginValidator);

    void onLoginComplete();

    void showClassNames(List<SolladorAppGetClassName> list);

    void showError(String str);

    void showErrorCode(LoginValidator loginValidator, int i, String str);

    void showFeatureStates(List<FeatureStateResponse> list);

    void showLoading();

    void showLoginResult(LoginValidator loginValidator, ValidationError validationError);

    /**
     * Loading the organisation's features failed; the screen may offer another try.
     */
    void showRetry();
}
