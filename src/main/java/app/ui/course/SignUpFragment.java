/*
 * Runs a sign-up screen that checks the entered name, email, mobile number and password, sends a
 * student registration request, and then hands the new credentials to a login presenter for
 * automatic sign-in. Views are reached through a per-view id cache that lives as long as the
 * fragment's view hierarchy. The presenters and session settings are created in onViewCreated, so
 * click handling and the result callbacks rely on that having run first. The registration call is
 * enqueued with a SignUpCallback, which reports back through showRegisteredUsers on success and
 * onFailure on error. Most other view-interface callbacks are left empty here.
 */
package app.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.user.LMSCloudManager;
import com.sollador.cloud.requestmodel.SolladorChallengeApp.StudentRegistartionReq;
import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;
import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sollador.cloud.responsemodel.SolladorChallengeApp.UserRegistrationResponse;
import com.sollador.cloud.responsemodel.feature.FeatureStateResponse;
import com.sollador.enterprise.ui.activity.ClassListingActivity;
import com.sollador.enterprise.ui.activity.TermsConditionWebActivity;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.enterprise.ui.customui.LmsMaterialButton;
import com.sollador.solartech.R;
import com.hbb20.CountryCodePicker;

import app.error.HttpError;
import app.error.ValidationError;
import app.login.LoginPresenter;
import app.login.LoginPresenter2;
import app.login.LoginResultView;
import app.login.LoginView;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.signup.SignUpCallback;
import app.signup.SignUpPresenter;
import app.signup.SignUpView;
import app.prefs2.DialogUtils;
import app.validation.LoginValidator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignUpFragment extends BaseFragment implements SignUpView,
        LoginResultView, LoginView, View.OnClickListener {
    /**
     * Created in onViewCreated and used by the sign-up click path for the network check, resource
     * strings and the content app id.
     */
    public SignUpPresenter presenter;
    public SessionSettings sessionManager;
    /**
     * Receives the username and password after a successful registration and is told to complete
     * the login for this fragment.
     */
    public LoginPresenter autoLoginPresenter;
    /**
     * One flag shared by both the password and confirm-password eye icons; each toggle reads it to
     * pick the next state and then flips it.
     */
    public boolean passwordVisible;
    /**
     * Maps a view id to the view found under the current root view, and is emptied when that view
     * hierarchy is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks up a view in the fragment's root view and caches it by id.
    public View findCachedView(int i) {
        View view = viewCache.get(i);
        // A miss falls through to a fresh lookup. Nothing is stored for a miss, so a later call
        // with the same id searches again.
        if (view == null) {
            View rootView = this.getView();
            if (rootView != null) {
                View foundView = rootView.findViewById(i);
                if (foundView != null) {
                    viewCache.put(i, foundView);
                    return foundView;
                }
            }
            // Reached when there is no root view yet (before onCreateView or after onDestroyView)
            // or the id is absent from the layout. Callers that cast and dereference the result
            // straight away need the view to exist.
            return null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops a recreated view hierarchy from being served views from the old one
        // that was just torn down.
        viewCache.clear();
    }

    @Override
    public void showLoginResult(@org.jetbrains.annotations.Nullable LoginValidator validObject, @Nullable ValidationError validationError) {
    }

    @Override
    public void onLoginComplete() {
    }

    /**
     * Used as the exit point once login finishes. It opens the class listing screen with a logout
     * flag set to true and finishes the hosting activity, so back navigation does not return to
     * sign-up.
     */
    @Override
    public void hideLoading() {
        FragmentActivity activity = this.getActivity();

        if (activity != null) {
            Intent intent = new Intent(activity, ClassListingActivity.class);
            intent.putExtra("INTENT_IS_NEED_LOGOUT", true);
            this.startActivity(intent);
            // The activity is fetched again instead of reusing the earlier reference. finish()
            // runs only if the fragment is still attached after startActivity.
            FragmentActivity currentActivity = this.getActivity();

            if (currentActivity != null) {
                currentActivity.finish();
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void navigateHome(@org.jetbrains.annotations.Nullable LoginValidator validObject) {
    }

    @Override
    public void showMessage(@NotNull String message) {
    }

    @Override
    public void showErrorCode(@org.jetbrains.annotations.Nullable LoginValidator validObject, int code, @org.jetbrains.annotations.Nullable String error) {
    }

    @Override
    public void showFeatureStates(@org.jetbrains.annotations.Nullable List<FeatureStateResponse> response) {
    }

    @Override
    public void showClassNames(@org.jetbrains.annotations.Nullable List<SolladorAppGetClassName> response) {
    }

    @Override
    public void showAssignedClasses(@org.jetbrains.annotations.Nullable ArrayList<SolladorAppGetAssignedClasses> list, @Nullable String errorString) {
    }

    @Override
    public void showClassList(@org.jetbrains.annotations.Nullable ArrayList<SolladorAppGetAssignedClasses> list, @org.jetbrains.annotations.Nullable String error) {
    }

    @Override
    public void showError(@NotNull String error) {
    }

    /**
     * Writes the message into the shared sign-up error label. It does not move focus to any field.
     */
    @Override
    public void showError2(@NotNull String error) {
        TextView errorText = (TextView) this.findCachedView(R.id.tv_signup_error);
        errorText.setText(error);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void onLoginSuccess() {
    }

    /**
     * Failure path of the registration request. The returned status code picks the message shown
     * in the label and in the toast.
     */
    @Override
    public void onFailure(@NotNull HttpError error) {
        // Re-enables the bt_proceed button if the layout has one. The sign-up button itself is not
        // touched here.
        Button proceedButton = (LmsMaterialButton) this.findCachedView(R.id.bt_proceed);
        if (proceedButton != null) {
            proceedButton.setEnabled(true);
        }

        int errorCode = error.getErrorCode();
        String errorMessage = error.getErrorMessage();
        // A 401 is shown as a credential mismatch and a 422 as an already-registered email. Any
        // other code keeps the server's own message, for example a 500 shows whatever
        // getErrorMessage returned.
        if (401 == errorCode) {
            errorMessage = this.getString(R.string.msg_credential_mismatch);
        } else if (422 == errorCode) {
            errorMessage = this.getString(R.string.msg_email_id_exist);
        }

        TextView errorText = (TextView) this.findCachedView(R.id.tv_signup_error);
        errorText.setText(errorMessage);
        FragmentActivity activity = this.getActivity();
        DialogUtils.showToast(activity, errorMessage);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three collaborators are built from the hosting activity each time the view is
        // created, replacing any earlier instances.
        this.autoLoginPresenter = new LoginPresenter2(this.getActivity());
        this.sessionManager = new SessionSettingsImpl(this.getActivity());

        SignUpPresenter signUpPresenter = new SignUpPresenter(this.getActivity());

        this.presenter = signUpPresenter;
        ((ImageView) this.findCachedView(R.id.ivShowPswrd)).setBackgroundResource(R.drawable.ic_pass_hide);
        ((ImageView) this.findCachedView(R.id.ivShowPaswrd)).setBackgroundResource(R.drawable.ic_pass_hide);
        CountryCodePicker phonePicker = (CountryCodePicker) this.findCachedView(R.id.spPhone);
        EditText mobileField = (EditText) this.findCachedView(R.id.et_mobile);
        // Linking the mobile field to the picker lets isValidFullNumber in onClick judge the typed
        // number together with the selected country code.
        phonePicker.registerCarrierNumberEditText(mobileField);
        ((CountryCodePicker) this.findCachedView(R.id.spPhone)).setPhoneNumberValidityChangeListener(isValidNumber -> {
        });

        // The fragment itself is the click listener for every interactive view, and onClick tells
        // them apart by view id.
        Button signUpButton = (LmsMaterialButton) this.findCachedView(R.id.bt_signup);
        if (signUpButton != null) {
            signUpButton.setOnClickListener(this);
        }

        ImageView showPasswordIcon = (ImageView) this.findCachedView(R.id.ivShowPswrd);
        if (showPasswordIcon != null) {
            showPasswordIcon.setOnClickListener(this);
        }

        LinearLayout backLayout = (LmsLinearLayout) this.findCachedView(R.id.iv_back);
        if (backLayout != null) {
            backLayout.setOnClickListener(this);
        }

        ImageView showConfirmPasswordIcon = (ImageView) this.findCachedView(R.id.ivShowPaswrd);
        if (showConfirmPasswordIcon != null) {
            showConfirmPasswordIcon.setOnClickListener(this);
        }

        TextView termsText = (TextView) this.findCachedView(R.id.terms_and_condition_text);
        if (termsText != null) {
            termsText.setOnClickListener(this);
        }

        SpannableString spannable = new SpannableString(String.valueOf(this.getString(R.string.i_have_read)) + " ");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.white));
        spannable.setSpan(colorSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView termsLabel = (TextView) this.findCachedView(R.id.terms_and_condition_text);
        termsLabel.setText(spannable);
        spannable = new SpannableString(this.getString(R.string.terms_and_condition));
        colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.signup_button_color));
        spannable.setSpan(colorSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView str = (TextView) this.findCachedView(R.id.terms_and_condition_text);
        str.append(spannable);
    }

    /**
     * Focuses the offending field and shows the message in the shared error label, so only the
     * most recent message stays visible.
     */
    public final void showFieldError(String message, @NotNull EditText field) {
        field.setFocusable(true);
        field.requestFocus();
        TextView errorText = (TextView) this.findCachedView(R.id.tv_signup_error);
        errorText.setText(message);
    }

    /**
     * The five helpers below differ only in which field receives focus.
     */
    public void showFullNameError(@NotNull String message) {
        EditText field = (EditText) this.findCachedView(R.id.et_fullName);
        this.showFieldError(message, field);
    }

    public void showEmailError(@NotNull String message) {
        EditText field = (EditText) this.findCachedView(R.id.et_email);
        this.showFieldError(message, field);
    }

    public void showPasswordError(@NotNull String message) {
        EditText field = (EditText) this.findCachedView(R.id.etPassword);
        this.showFieldError(message, field);
    }

    public void showPasswordMismatchError(@NotNull String message) {
        EditText field = (EditText) this.findCachedView(R.id.et_confirm_password);
        this.showFieldError(message, field);
    }

    public void showMobileError(@NotNull String message) {
        EditText field = (EditText) this.findCachedView(R.id.et_mobile);
        this.showFieldError(message, field);
    }

    /**
     * Dispatches on the clicked view's id. Only the sign-up button leads to the registration
     * request; the other ids toggle visibility, go back, or open the terms page. A null view or an
     * unknown id does nothing after the base class handler.
     */
    @Override
    public void onClick(View view) {
        Integer viewId = null;


        super.onClick(view);
        if (view != null) {
            viewId = view.getId();
        }

        if (viewId == null || viewId != R.id.bt_signup) {
            if (viewId != null && viewId == R.id.ivShowPswrd) {
                // HideReturnsTransformationMethod shows the password as plain text and
                // PasswordTransformationMethod masks it again, and the icon swaps to match.
                if (!this.passwordVisible) {
                    ((ImageView) this.findCachedView(R.id.ivShowPswrd)).setBackgroundResource(R.drawable.ic_pass_show);
                    ((EditText) this.findCachedView(R.id.etPassword)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    this.passwordVisible = true;
                } else {
                    ((ImageView) this.findCachedView(R.id.ivShowPswrd)).setBackgroundResource(R.drawable.ic_pass_hide);
                    ((EditText) this.findCachedView(R.id.etPassword)).setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this.passwordVisible = false;
                }
            } else if (viewId != null && viewId == R.id.ivShowPaswrd) {
                if (!this.passwordVisible) {
                    ((ImageView) this.findCachedView(R.id.ivShowPaswrd)).setBackgroundResource(R.drawable.ic_pass_show);
                    ((EditText) this.findCachedView(R.id.et_confirm_password)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    this.passwordVisible = true;
                } else {
                    ((ImageView) this.findCachedView(R.id.ivShowPaswrd)).setBackgroundResource(R.drawable.ic_pass_hide);
                    ((EditText) this.findCachedView(R.id.et_confirm_password)).setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this.passwordVisible = false;
                }
            } else if (viewId != null && viewId == R.id.iv_back) {
                FragmentActivity activity = this.getActivity();
                // When the fragment is detached there is no activity to go back from, so the click
                // is ignored.
                if (activity == null) {
                    return;
                }

                activity.onBackPressed();
            } else if (viewId != null && viewId == R.id.terms_and_condition_text) {
                Intent intent = new Intent(this.getActivity(), TermsConditionWebActivity.class);
                // Opens the terms web screen and passes the extra value 100 under the terms key.
                intent.putExtra("INTENT_TERMS_CONDITION", 100);
                this.startActivity(intent);
            }
        } else {
            CheckBox termsCheckBox = (CheckBox) this.findCachedView(R.id.cb_terms_and_conditions);
            // The terms checkbox gates everything else: when it is unchecked, only a toast asking
            // the user to accept the terms is shown.
            if (termsCheckBox.isChecked()) {

                CountryCodePicker countryCodePicker = (CountryCodePicker) this.findCachedView(R.id.spPhone);
                // First mobile check: the number has to be a valid full number for the country
                // selected in the picker. A missing picker counts as invalid, and the click stops
                // with the mobile error.
                boolean validNumber = countryCodePicker != null && countryCodePicker.isValidFullNumber();

                if (!validNumber) {
                    String error = this.getString(R.string.err_invalidMobile);
                    EditText mobileField = (EditText) this.findCachedView(R.id.et_mobile);
                    this.showFieldError(error, mobileField);
                    return;
                }

                TextView errorText = (TextView) this.findCachedView(R.id.tv_signup_error);
                // Clears any earlier error before the request is built and the field-by-field
                // checks run.
                errorText.setText("");
                SignUpPresenter signUpPresenter = this.presenter;
                StudentRegistartionReq request = new StudentRegistartionReq();
                Editable fullNameText = ((EditText) this.findCachedView(R.id.et_fullName)).getText();
                // The full name and confirm password are trimmed before use. The email, mobile and
                // password are taken exactly as typed.
                request.firstname = String.valueOf(fullNameText == null ? null : StringsKt.trim(fullNameText));
                request.email = ((EditText) this.findCachedView(R.id.et_email)).getText().toString();
                request.mobile = ((EditText) this.findCachedView(R.id.et_mobile)).getText().toString();
                request.password = ((EditText) this.findCachedView(R.id.etPassword)).getText().toString();
                Editable confirmPasswordText = ((EditText) this.findCachedView(R.id.et_confirm_password)).getText();
                request.confirmPassword = String.valueOf(confirmPasswordText == null ? null : StringsKt.trim(confirmPasswordText));
                request.setOrgId("40497");

                // When the presenter reports no network, this method does nothing more and no
                // request is sent.
                if (signUpPresenter.isNetworkAvailable(this)) {
                    // The checks run in a fixed order: name, email, mobile, password present,
                    // passwords equal. The first failure shows its error and leaves isValid false,
                    // so only a form that passes all five is submitted.
                    boolean isValid = false;
                    if (TextUtils.isEmpty(request.firstname)) {
                        this.showFullNameError(signUpPresenter.getResourceString(R.string.err_invalidFullName));
                    } else {
                        String email = request.email;
                        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            this.showEmailError(signUpPresenter.getResourceString(R.string.err_invalidEmail));
                        } else {
                            String mobile = request.mobile;
                            // Second mobile check on the raw field text. It has to match the
                            // platform phone pattern and be 5 to 13 characters long. For example
                            // "98765" (5 characters) can pass, while a 14-character entry fails
                            // the length test.
                            if (Patterns.PHONE.matcher(mobile).matches() && request.mobile.length() >= 5 && request.mobile.length() < 14) {
                                if (TextUtils.isEmpty(request.password)) {
                                    this.showPasswordError(signUpPresenter.getResourceString(R.string.err_invalidPassword));
                                } else if (!TextUtils.equals(request.password, request.confirmPassword)) {
                                    this.showPasswordMismatchError(signUpPresenter.getResourceString(R.string.err_passwordMismatch));
                                } else {
                                    isValid = true;
                                }
                            } else {
                                this.showMobileError(signUpPresenter.getResourceString(R.string.err_invalidMobile));
                            }
                        }
                    }

                    if (isValid) {
                        // These two fields are set only after validation passes, just before the
                        // request is sent.
                        request.contentAppId = signUpPresenter.store.getCAppId();
                        request.registration = "1";
                        // The request is sent asynchronously. SignUpCallback receives the response
                        // and routes it back to this fragment and the presenter.
                        SolladorCloudClient.getClient(null).create(LMSCloudManager.class).postStudentRegistration(request).enqueue(
                                new SignUpCallback(this, signUpPresenter));
                        String waitMessage = signUpPresenter.getResourceString(R.string.msg_pleaseWait);
                        // Called right after enqueueing, with the please-wait text and FALSE,
                        // while the response is still pending.
                        this.onTokenSaved(waitMessage, Boolean.FALSE);
                    }
                }
            } else {
                String message = this.getString(R.string.please_accept_the_terms_and_conditions);
                DialogUtils.showToast(this.requireContext(), message);
            }
        }
    }

    /**
     * Success path of the registration request. Only the first element of res is read, so an empty
     * list makes get(0) throw IndexOutOfBoundsException.
     */
    @Override
    public void showRegisteredUsers(@NotNull List<UserRegistrationResponse> res) {
        DialogUtils.showToast(this.requireContext(), "success");
        String username = (res.get(0)).getUsername();
        if (this.sessionManager != null) {
            SessionSettings sessionSettings = this.sessionManager;
            UserRegistrationResponse response = res.get(0);
            // The returned username is stored in session settings when they exist, and is also
            // used below as the login username.
            sessionSettings.setUserName(response.getUsername());
        }

        LoginValidator validObject = new LoginValidator();
        EditText passwordField = (EditText) this.findCachedView(R.id.etPassword);
        // The password comes from the password field, trimmed. If the field is missing,
        // String.valueOf(null) yields the text "null".
        validObject.password = StringsKt.trim(String.valueOf(passwordField == null ? null : passwordField.getText())).toString();
        validObject.username = username;
        if (this.sessionManager != null) {
            SessionSettings sessionSettings = this.sessionManager;
            sessionSettings.getClientId();
        }

        if (this.sessionManager != null) {
            SessionSettings sessionSettings = this.sessionManager;
            sessionSettings.getAppClientSecret();
        }

        LoginPresenter loginPresenter = this.autoLoginPresenter;
        if (loginPresenter != null) {
            // Auto-login is started only if the presenter was created. The fragment passes itself
            // as the result view so the login outcome comes back here.
            loginPresenter.handleSuccess((LoginResultView) this, validObject);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public SignUpFragment() {
    }

    public static final int FLAG_NONE = 0;
}
