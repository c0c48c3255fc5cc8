/*
 * Screen where the user picks from a spinner whether they forgot their username or their password,
 * types an email and sends it through a presenter. onViewCreated builds the presenter and the
 * spinner adapter, and registers this fragment as the click and selection listener. onItemSelected
 * records the chosen option text. On the proceed button, onClick wraps the typed text in an
 * EmailValidator and calls the presenter method that matches that text, passing this fragment as
 * the view. The ForgotPasswordView callbacks show a toast or alert, re-enable proceed and, on
 * success, finish the activity; all view access goes through findCachedView, whose cache
 * onDestroyView empties.
 */
package app.ui.course;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.enterprise.ui.customui.LmsMaterialButton;
import com.sollador.solartech.R;

import app.error.HttpError;
import app.error.ValidationError;
import app.prefs2.DialogUtils;
import app.presenter.forgotpassword.ForgotPasswordPresenter;
import app.presenter.forgotpassword.ForgotPasswordPresenterImpl;
import app.presenter.forgotpassword.ForgotPasswordView;
import app.validation.EmailValidator;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ForgotPasswordFragment extends BaseFragment implements ForgotPasswordView, View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Spinner entries; onClick compares selectedOption against these exact strings, so text
     * changed here must change there too.
     */
    public String[] options;
    public ForgotPasswordPresenter presenter;
    /**
     * Text of the current spinner item, written by onItemSelected; null until the spinner reports
     * a selection.
     */
    public String selectedOption;
    /**
     * Id-to-view map filled by findCachedView and emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache;

    // Looks a view up by id once and keeps it for later calls
    public View findCachedView(int i) {
        // Misses are not stored: with no view tree or no such id it returns null, so a call made
        // after the view exists repeats the lookup.
        Map<Integer, View> map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(i);
                if (view != null) {
                    map.put(Integer.valueOf(i), view);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a recreated view tree is never served views from the destroyed one.
        this.viewCache.clear();
    }

    @Override
    public void onRequestSuccess(String flag) {
        FragmentActivity activity;
        int messageResId;
        Intrinsics.checkNotNullParameter(flag, "flag");
        // The callback may arrive after the fragment is no longer attached; isAdded() guards all UI
        // work.
        if (isAdded()) {
            // Flag "0" picks the reset-password message; any other flag picks the forgot-username
            // message.
            if (Intrinsics.areEqual(flag, "0")) {
                activity = getActivity();

                messageResId = R.string.msg_reset_password_success;
            } else {
                activity = getActivity();
                messageResId = R.string.msg_forgot_username_success;
            }
            String message = getString(messageResId);
            DialogUtils.showToast(activity, message);
            // Re-enables proceed, clears the entered email and then finishes the host activity, so
            // a success ends the screen.
            Button button = (LmsMaterialButton) findCachedView(R.id.bt_proceed);
            if (button != null) {
                button.setEnabled(true);
            }
            EditText editText = (EditText) findCachedView(R.id.et_password);
            if (editText != null) {
                editText.setText(null);
            }
            Activity currentActivity = getActivity();
            if (currentActivity != null) {
                currentActivity.finish();
            }
        }
    }

    @Override
    public void showInfoMessage(EmailValidator emailValidator, String message) {
        if (isAdded()) {
            // Proceed is re-enabled here too, so the user can send again after reading the alert.
            Button button = (LmsMaterialButton) findCachedView(R.id.bt_proceed);
            if (button != null) {
                button.setEnabled(true);
            }
            String title = getString(R.string.title_info);
            DialogUtils.showAlert(getActivity(), title, message);
        }
    }

    /**
     * Turns proceed off; before the view exists findCachedView returns null and nothing changes.
     */
    public void disableProceedButton(EmailValidator emailValidator) {
        Button button = (LmsMaterialButton) findCachedView(R.id.bt_proceed);
        if (button != null) {
            button.setEnabled(false);
        }
    }

    public void showPasswordError(EmailValidator emailValidator, ValidationError validationError) {
        // Only an invalid result with code 1006 is shown, as an error on the email field, which
        // also takes focus; any other code leaves the field unchanged.
        if (!validationError.isValid()) {
            int errorCode = validationError.getErrorCode();
            if (errorCode == 1006) {
                EditText editText = (EditText) findCachedView(R.id.et_password);
                if (editText != null) {
                    editText.setError(validationError.getErrorMessage());
                }
                EditText editText2 = (EditText) findCachedView(R.id.et_password);
                if (editText2 != null) {
                    editText2.requestFocus();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        Integer viewId;
        EmailValidator emailValidator;
        ForgotPasswordPresenter passwordPresenter;
        super.onClick(view);
        if (view == null) {
            viewId = null;
        } else {
            viewId = Integer.valueOf(view.getId());
        }
        boolean handled = true;
        // Only the proceed button and the back control are handled; a null view or any other id
        // leaves handled false, and nothing happens.
        if ((viewId == null || viewId.intValue() != R.id.bt_proceed) && (viewId == null || viewId.intValue() != R.id.iv_f_back)) {
            handled = false;
        }
        if (handled) {
            boolean isProceed = false;
            if (viewId != null && viewId.intValue() == R.id.bt_proceed) {
                isProceed = true;
            }
            if (isProceed) {
                emailValidator = new EmailValidator();
                EditText editText = (EditText) findCachedView(R.id.et_password);
                // String.valueOf turns a null field into the text "null", which is then what the
                // presenter receives as the email.
                emailValidator.email = String.valueOf(editText == null ? null : editText.getText());
                // The spinner text chooses the request: the username option calls forgotUsername
                // and the password option calls forgotPassword; a null selection or null presenter
                // sends nothing.
                if (Intrinsics.areEqual(this.selectedOption, "I forgot my username")) {
                    ForgotPasswordPresenter usernamePresenter = this.presenter;
                    if (usernamePresenter != null) {
                        usernamePresenter.forgotUsername(emailValidator, this);
                    }
                } else if (Intrinsics.areEqual(this.selectedOption, "I forgot my password") && (passwordPresenter = this.presenter) != null) {
                    passwordPresenter.forgotPassword(emailValidator, this);
                }
            } else if (viewId != null && viewId.intValue() == R.id.iv_f_back) {
                ComponentActivity activity = getActivity();
                if (activity != null) {
                    // The back control hands off to the activity's own back handling.
                    activity.onBackPressed();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_forgot_password, viewGroup, false);
    }

    @Override
    public void onFailure(HttpError httpError) {
        Intrinsics.checkNotNullParameter(httpError, "error");
        if (isAdded()) {
            // Every HTTP failure shows the same reset-password failure toast, whichever option was
            // chosen.
            DialogUtils.showToast(getActivity(), getString(R.string.msg_reset_password_failure));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Stores the item's string form; a null adapterView yields the text "null", which matches
        // neither option, so onClick then sends nothing.
        this.selectedOption = String.valueOf(adapterView == null ? null : adapterView.getItemAtPosition(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The presenter is built with the host activity; onClick passes this fragment to it on
        // each request.
        this.presenter = new ForgotPasswordPresenterImpl(getActivity());
        // The adapter lists options in array order, so position 0 is the username choice and
        // position 1 the password choice.
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), 17367048, this.options);
        arrayAdapter.setDropDownViewResource(17367049);
        Spinner findCachedView = (Spinner) findCachedView(R.id.spinner);
        // checkNotNull throws at once if the layout has no spinner.
        Intrinsics.checkNotNull(findCachedView);
        findCachedView.setAdapter(arrayAdapter);
        LinearLayout linearLayout = (LmsLinearLayout) findCachedView(R.id.iv_f_back);
        if (linearLayout != null) {
            linearLayout.setOnClickListener(this);
        }
        Spinner findCachedView2 = (Spinner) findCachedView(R.id.spinner);
        Intrinsics.checkNotNull(findCachedView2);
        findCachedView2.setOnItemSelectedListener(this);
        ((LmsMaterialButton) findCachedView(R.id.bt_proceed)).setOnClickListener(this);
    }

    public ForgotPasswordFragment() {
        this.viewCache = new LinkedHashMap();
        // Order here sets the spinner positions; onClick matches these same literal strings.
        this.options = new String[]{"I forgot my username", "I forgot my password"};
    }
}
