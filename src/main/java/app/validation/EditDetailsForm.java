/*
 * Plain holder of the typed strings in public fields, with no checks; every field starts null.
 */
package app.validation;

/** The edit-details form, as typed. */
public class EditDetailsForm {
    public String firstName;
    public String lastName;
    public String email;
    public String countryCode;
    public String mobileNo;
    public String zipCode;
    public String address;
    public String country;
}
