package app.presenter.forgotpassword;

import app.callbacks.AuthCallback;
import app.error.ValidationError;
import app.validation.EmailValidator;

/**
 * The forgot-username / forgot-password screen as the presenter sees it. A rejected request
 * arrives through AuthCallback.onFailure.
 */
public interface ForgotPasswordView extends AuthCallback {

    /** The request was accepted; flag "0" = password reset, "1" = username reminder. */
    void onRequestSuccess(String flag);

    /** A message to show for the form, e.g. no connection. */
    void showInfoMessage(EmailValidator emailValidator, String message);

    /** The form is not valid (code 1006: no e-mail address). */
    void showPasswordError(EmailValidator emailValidator, ValidationError validationError);
}
