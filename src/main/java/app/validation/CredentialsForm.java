/*
 * Plain holder with public fields; any field may be null.
 */
package app.validation;

/** The change-password form, as typed. */
public class CredentialsForm {
    public String oldPassword;
    public String newPassword;
    public String confirmPassword;
}
