/*
 * Holds the typed login values in public fields and checks only that the user name and the
 * password are filled in; code is not checked.
 */
package app.validation;

import android.content.Context;
import android.text.TextUtils;

import com.sollador.solartech.R;

import app.error.ValidationError;

/**
 * The login form: user name and password as typed, and the content app id the login is for.
 */
public class LoginValidator {

    public String username;
    public String password;
    public String code;

    /**
     * An empty user name gives code 1002, else an empty password gives 1001; with both filled the
     * result is valid.
     */
    public ValidationError validate(Context context) {
        // A new error object is returned every time and never null. When both fields are filled,
        // no code is set here. TextUtils.isEmpty treats null as empty. Example: an empty name and
        // an empty password give only 1002, because the name is checked first.
        ValidationError error = new ValidationError();
        if (TextUtils.isEmpty(username)) {
            error.setErrorCode(1002);
            error.setErrorMessage(context.getString(R.string.err_invalidUsername));
        } else if (TextUtils.isEmpty(password)) {
            error.setErrorCode(1001);
            error.setErrorMessage(context.getString(R.string.err_invalidPassword));
        }
        return error;
    }
}
