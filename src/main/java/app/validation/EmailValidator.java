/*
 * Holds one public field and performs no checks of its own.
 */
package app.validation;

/** The forgot-password form: the e-mail address or user name typed. */
public class EmailValidator {
    public String email;
}
