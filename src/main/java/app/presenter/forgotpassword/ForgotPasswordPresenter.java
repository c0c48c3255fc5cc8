/*
 * Both calls read the address from the validator's email field and report every outcome to the
 * same view.
 */
package app.presenter.forgotpassword;

import app.validation.EmailValidator;

/**
 * Sends the forgot-username and forgot-password requests for the e-mail address typed.
 */
public interface ForgotPasswordPresenter {

    void forgotUsername(EmailValidator emailValidator, ForgotPasswordView view);

    void forgotPassword(EmailValidator emailValidator, ForgotPasswordView view);
}
