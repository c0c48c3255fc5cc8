package app.ui.course;

import com.hbb20.CountryCodePicker;

/**
 * Phone validity listener kept as a single stateless instance.
 */
public final class CountryPickerListener implements CountryCodePicker.PhoneNumberValidityChangeListener {
    @Override
    public final void onValidityChanged(boolean isValidNumber) {
        // Only reads the field; the validity result is not used.
        int initialIndex = EditDetailsFragment.INITIAL_VALUE;
    }

    public static final CountryPickerListener INSTANCE = new CountryPickerListener();
}
