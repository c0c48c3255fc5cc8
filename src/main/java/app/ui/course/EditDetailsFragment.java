/*
 * Shows a form for editing a student's contact details, prefilled from a parcelable passed in the
 * fragment arguments, and sends the edited values to a report presenter. Views are found through
 * an id-keyed cache that is emptied when the view hierarchy is destroyed. The update button reads
 * the form into an EditDetailsForm, checks email and mobile number field by field, then checks the
 * number again with the country code picker; only when both pass does the presenter get the form,
 * and its result returns through the success and failure callbacks.
 */
package app.ui.course;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sollador.cloud.error.SolladorCloudError;
import com.sollador.cloud.responsemodel.student.ChallengeAppChildDetailsResponse;
import com.sollador.solartech.R;
import com.hbb20.CountryCodePicker;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.error.ValidationError;
import app.prefs2.DialogUtils;
import app.report.ReportView;
import app.report.StudentReportPresenter;
import app.validation.EditDetailsForm;

public final class EditDetailsFragment extends BaseFragment implements ReportView.ReportMessageCallback {
    public static final int INITIAL_VALUE = 0;
    /**
     * Set in onViewCreated from the arguments; stays null when there are no arguments or no
     * parcelable, and then no field is prefilled.
     */
    public ChallengeAppChildDetailsResponse studentDetails;
    /**
     * Created in onViewCreated, so the update button can only send the form once the view has been
     * created.
     */
    public ReportView presenter;
    /**
     * Keyed by view id; holds only views found in the current layout.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks up a view of the fragment's layout and caches it by id
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before onCreateView returns, or after the view is destroyed, there is no root, so
            // null is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // Ids missing from the layout are not cached, so each later call searches again.
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public final EditDetailsForm collectFormData() {
        EditDetailsForm form = new EditDetailsForm();
        form.firstName = ((EditText) findCachedView(R.id.et_full_Name)).getText().toString();
        // The whole full name field goes into firstName; lastName is always sent empty.
        form.lastName = "";
        form.email = ((EditText) findCachedView(R.id.et_Email)).getText().toString();
        form.mobileNo = ((EditText) findCachedView(R.id.et_phoneNo)).getText().toString();
        form.zipCode = ((EditText) findCachedView(R.id.et_PinCode)).getText().toString();
        // Joins phone code and country name code with '@', e.g. +91 and IN give "+91@IN", the same
        // form onViewCreated splits when prefilling.
        form.countryCode = ((CountryCodePicker) findCachedView(R.id.spPhone_No)).getSelectedCountryCodeWithPlus() + "@"
                + ((CountryCodePicker) findCachedView(R.id.spPhone_No)).getSelectedCountryNameCode();
        form.country = ((EditText) findCachedView(R.id.et_Nationality)).getText().toString();
        form.address = ((EditText) findCachedView(R.id.etAddress)).getText().toString();
        return form;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy; clearing them makes a recreated view
        // be looked up afresh instead of returning stale views.
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        studentDetails = arguments == null ? null
                : (ChallengeAppChildDetailsResponse) arguments.getParcelable("INTENT_STUDENT_DETAILS");
        Context context = Objects.requireNonNull(getContext());
        presenter = new StudentReportPresenter(context);
        if (studentDetails != null) {
            ((EditText) findCachedView(R.id.et_full_Name)).setText(studentDetails.getFirstname());
            if (!TextUtils.isEmpty(studentDetails.getEmail())) {
                ((EditText) findCachedView(R.id.et_Email)).setText(studentDetails.getEmail());
            }
            String countryCode = studentDetails.getCountryCode();
            // The literal string "Null" is treated like an empty code, so the picker keeps its
            // default country.
            if (!TextUtils.isEmpty(countryCode) && !"Null".equals(countryCode)) {
                String cCode = String.valueOf(countryCode);
                // Stored as "<phone code>@<country name code>"
                if (cCode.contains("@")) {
                    // For "+91@IN", countryName is "IN" and ccode is "+91"; only the phone code
                    // part is used to set the picker.
                    String countryName = cCode.substring(cCode.lastIndexOf("@") + 1);
                    String ccode = cCode.substring(0, cCode.indexOf("@"));
                    CountryCodePicker picker;
                    if (ccode.contains("+")) {
                        String cCode1 = ccode.replace("+", "");
                        picker = (CountryCodePicker) findCachedView(R.id.spPhone_No);
                        if (picker != null) {
                            // Integer.parseInt accepts a leading plus, so "+91" gives 91; a code
                            // without digits would throw NumberFormatException here.
                            picker.setCountryForPhoneCode(Integer.parseInt(ccode));
                        }
                    } else {
                        picker = (CountryCodePicker) findCachedView(R.id.spPhone_No);
                        if (picker != null) {
                            picker.setCountryForPhoneCode(Integer.parseInt(ccode));
                        }
                    }
                } else {
                    // A code stored without '@', such as "91", is parsed whole as the phone code.
                    CountryCodePicker picker = (CountryCodePicker) findCachedView(R.id.spPhone_No);
                    if (picker != null) {
                        picker.setCountryForPhoneCode(Integer.parseInt(studentDetails.getCountryCode()));
                    }
                }
            }
            if (!TextUtils.isEmpty(studentDetails.getMobile())) {
                EditText phoneText = (EditText) findCachedView(R.id.et_phoneNo);
                if (phoneText != null) {
                    phoneText.setText(studentDetails.getMobile());
                }
            }
            if (!TextUtils.isEmpty(studentDetails.getAddressLine1())) {
                EditText addressText = (EditText) findCachedView(R.id.etAddress);
                if (addressText != null) {
                    addressText.setText(studentDetails.getAddressLine1());
                }
            }
            if (!TextUtils.isEmpty(studentDetails.getPinCode())) {
                EditText pinCodeText = (EditText) findCachedView(R.id.et_PinCode);
                if (pinCodeText != null) {
                    pinCodeText.setText(studentDetails.getPinCode());
                }
            }
            EditText nationalityText = (EditText) findCachedView(R.id.et_Nationality);
            if (!TextUtils.isEmpty(studentDetails.getRegion())) {
                // This exact placeholder, leading space included, means no region was chosen, so a
                // hint is shown instead of the placeholder as text.
                if (" Need to be filled".equals(studentDetails.getRegion())) {
                    if (nationalityText != null) {
                        nationalityText.setHint("select your country");
                    }
                } else if (nationalityText != null) {
                    nationalityText.setText(studentDetails.getRegion());
                }
            } else if (nationalityText != null) {
                nationalityText.setHint("Select Your Country");
            }
        }
        ((CountryCodePicker) findCachedView(R.id.spPhone_No))
                .registerCarrierNumberEditText((EditText) findCachedView(R.id.et_phoneNo));
        ((CountryCodePicker) findCachedView(R.id.spPhone_No)).setPhoneNumberValidityChangeListener(isValidNumber -> {
        });
        // Both buttons route to onClick, which tells them apart by view id.
        findCachedView(R.id.iv_backk).setOnClickListener(this);
        findCachedView(R.id.bt_Update).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A null view gives a null id, which matches neither branch, so the click does nothing
        // beyond super.onClick.
        Integer id = v == null ? null : v.getId();
        if (id != null && id == R.id.iv_backk) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (id != null && id == R.id.bt_Update) {
            EditDetailsForm updateInfo = collectFormData();
            Context context = getContext();
            ValidationError error = new ValidationError();
            String errorMessage = null;
            // Checks run in order and stop at the first failure, which sets code 8004 for email or
            // 8005 for mobile and keeps the message for the toast.
            if (TextUtils.isEmpty(updateInfo.email)) {
                error.setErrorCode(8004);
                error.setErrorMessage(errorMessage = context.getString(R.string.err_invalidEmail));
            } else if (!Patterns.EMAIL_ADDRESS.matcher(updateInfo.email).matches()) {
                error.setErrorCode(8004);
                error.setErrorMessage(errorMessage = context.getString(R.string.err_invalidEmailPattern));
            } else if (TextUtils.isEmpty(updateInfo.mobileNo)) {
                error.setErrorCode(8005);
                error.setErrorMessage(errorMessage = context.getString(R.string.err_invalidMobileNo));
            } else if (updateInfo.mobileNo.length() >= 5 && updateInfo.mobileNo.length() < 14) {
                if (!Patterns.PHONE.matcher(updateInfo.mobileNo).matches()) {
                    error.setErrorCode(8005);
                    error.setErrorMessage(errorMessage = context.getString(R.string.err_invalidMobileNmbr));
                }
            } else {
                error.setErrorCode(8005);
                error.setErrorMessage(errorMessage = context.getString(R.string.err_invalidMobileNmbr));
            }
            if (error.isValid()) {
                // The picker was linked to the phone field in onViewCreated, so this also requires
                // the number to be a valid full number for the selected country.
                if (((CountryCodePicker) findCachedView(R.id.spPhone_No)).isValidFullNumber()) {
                    // The form is read again from the views before sending, and this fragment is
                    // passed as the callback for the result.
                    EditDetailsForm updateInfo1 = collectFormData();
                    presenter.loadStudentInfo(updateInfo1, this);
                } else {
                    DialogUtils.showToast(getContext(), getString(R.string.err_invalidMobile));
                }
            } else {
                DialogUtils.showToast(getContext(), errorMessage);
            }
        }
    }

    @Override
    public void onReportSuccessMessage(String scResponse) {
        // A successful update shows a confirmation and closes the whole activity, not just this
        // fragment.
        DialogUtils.showToast(getContext(), getString(R.string.label_update_success));
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onReportFailureMessage(String failMessage) {
        // On failure the presenter's message is shown as is and the form stays open for another
        // try.
        DialogUtils.showToast(getContext(), failMessage);
    }
}
