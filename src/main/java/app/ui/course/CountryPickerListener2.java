/*
 * One shared instance, INSTANCE, receives validity changes from a CountryCodePicker phone field,
 * and its callback changes no state.
 */
package app.ui.course;

import com.hbb20.CountryCodePicker;

public final class CountryPickerListener2 implements CountryCodePicker.PhoneNumberValidityChangeListener {
    public static final CountryPickerListener2 INSTANCE = new CountryPickerListener2();

    @Override
    public final void onValidityChanged(boolean isValid) {
        int flag = SignUpFragment.FLAG_NONE;
    }
}
