/*
 * View contract for sign-up results: the list of registered users on success, or an error message
 * string.
 */
package app.signup;

import com.sollador.cloud.responsemodel.SolladorChallengeApp.UserRegistrationResponse;

import java.util.List;

import app.callbacks.AuthCallback;

public interface SignUpView extends AuthCallback {
    void showRegisteredUsers(List<UserRegistrationResponse> list);

    void showError2(String message);
}
