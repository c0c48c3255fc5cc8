/*
 * Runs the change-password screen: it reads the old, new and confirm password fields, checks them
 * in a fixed order and either marks the first failing field or sends the trimmed old and new
 * passwords to the cloud change-password endpoint. onViewCreated must run first, because it builds
 * the presenter that onClick needs for its context, its access token and its validateView gate.
 * The network result goes to a ChangePasswordCallback that holds both this fragment and the
 * presenter. Views come from an id-keyed cache that is valid only while the fragment's view
 * exists.
 */
package app.ui.changepassword;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.changepassword.SolladorCloudChangePasswordManger;
import com.sollador.cloud.requestmodel.SolladorAppChangePasswordRequest;
import com.sollador.solartech.R;

import app.presenter.changepassword.ChangePasswordCallback;
import app.presenter.changepassword.ChangePasswordPresenter;
import app.presenter.changepassword.ChangePasswordView;
import app.error.ValidationError;
import app.ui.course.BaseFragment;
import app.validation.CredentialsForm;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Callback;

public final class ChangePasswordFragment extends BaseFragment implements ChangePasswordView {
    /**
     * Set in onViewCreated; onClick throws an uninitialized-property exception if the button is
     * pressed before that.
     */
    public ChangePasswordPresenter presenter;
    /**
     * Holds views looked up by id. It is cleared in onDestroyView, so a recreated view tree never gets views
     * from the previous one.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The presenter keeps this activity as its context, and onClick uses that context for
        // every error and wait string.
        this.presenter = new ChangePasswordPresenter(getActivity());
        ((Button) getCachedView(R.id.btnSubmit)).setOnClickListener(this);
        applyStatusBarColor(R.color.light_maroon);
    }

    /**
     * Maps each error code to one field: 1015 marks the old password, 1001 the new password, and
     * 1009 (mismatch) and 1014 (empty confirm) the confirm field. Any other invalid code marks
     * nothing.
     */
    public void showValidationError(CredentialsForm credentialsForm, ValidationError validationError) {
        if (validationError != null && !validationError.isValid()) {
            // Stays null if the fragment has no activity, and setError(null) then clears the
            // field's error instead of showing one.
            String string = null;
            // Code 1015 skips this whole block and is handled after it, on the old-password field.
            if (validationError.getErrorCode() != 1015) {
                if (validationError.getErrorCode() == 1001) {
                    EditText editText = (EditText) getCachedView(R.id.etNewpassword);
                    Activity activity = getActivity();
                    if (activity != null) {
                        string = activity.getString(R.string.err_invalidPassword);
                    }
                    editText.setError(string);
                    ((EditText) getCachedView(R.id.etNewpassword)).requestFocus();
                    return;
                }
                if (validationError.getErrorCode() == 1009) {
                    ((EditText) getCachedView(R.id.etConfirmpassword)).requestFocus();
                    EditText editText2 = (EditText) getCachedView(R.id.etConfirmpassword);
                    Activity activity2 = getActivity();
                    if (activity2 != null) {
                        string = activity2.getString(R.string.err_passwordMismatch);
                    }
                    editText2.setError(string);
                    return;
                }
                if (validationError.getErrorCode() == 1014) {
                    ((EditText) getCachedView(R.id.etConfirmpassword)).requestFocus();
                    EditText editText3 = (EditText) getCachedView(R.id.etConfirmpassword);
                    Activity activity3 = getActivity();
                    if (activity3 != null) {
                        string = activity3.getString(R.string.err_invalidPassword);
                    }
                    editText3.setError(string);
                    return;
                }
                return;
            }
            EditText editText4 = (EditText) getCachedView(R.id.etOldpassword);
            Activity activity4 = getActivity();
            if (activity4 != null) {
                string = activity4.getString(R.string.err_invalidPassword);
            }
            editText4.setError(string);
            ((EditText) getCachedView(R.id.etOldpassword)).requestFocus();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit button acts here; a click from any other view does nothing.
        if (Intrinsics.areEqual(view, (Button) getCachedView(R.id.btnSubmit))) {
            ChangePasswordPresenter changePasswordPresenter = this.presenter;
            String newPassword = null;
            if (changePasswordPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            CredentialsForm credentialsForm = new CredentialsForm();
            // The raw field text is kept untrimmed for validation; trimming happens only when the
            // request is built.
            credentialsForm.oldPassword = ((EditText) getCachedView(R.id.etOldpassword)).getText().toString();
            credentialsForm.newPassword = ((EditText) getCachedView(R.id.etNewpassword)).getText().toString();
            credentialsForm.confirmPassword = ((EditText) getCachedView(R.id.etConfirmpassword)).getText().toString();
            // When the presenter's validateView returns false, the click ends silently, with no
            // field error and no request.
            if (changePasswordPresenter.validateView(this)) {
                Context context = changePasswordPresenter.context;
                ValidationError validationError = new ValidationError();
                // The checks run in a fixed order, and only the first failure is recorded. For
                // example, if the old password is filled and the new one is empty, the result is
                // 1001 even when confirm is also empty.
                if (TextUtils.isEmpty(credentialsForm.oldPassword)) {
                    validationError.setErrorCode(1015);
                    String string = context.getString(R.string.err_invalidPassword);
                    validationError.setErrorMessage(string);
                } else if (TextUtils.isEmpty(credentialsForm.newPassword)) {
                    validationError.setErrorCode(1001);
                    String string2 = context.getString(R.string.err_invalidPassword);
                    validationError.setErrorMessage(string2);
                } else if (!TextUtils.isEmpty(credentialsForm.confirmPassword)) {
                    // Compares untrimmed text, so "abc" and "abc " count as a mismatch (1009) even
                    // though both would be sent as "abc".
                    if (!credentialsForm.newPassword.equals(credentialsForm.confirmPassword)) {
                        validationError.setErrorCode(1009);
                        String string3 = context.getString(R.string.err_passwordMismatch);
                        validationError.setErrorMessage(string3);
                    }
                } else {
                    validationError.setErrorCode(1014);
                    String string4 = context.getString(R.string.err_invalidPassword);
                    validationError.setErrorMessage(string4);
                }
                // A failure marks one field and returns before any wait message or network call.
                if (!validationError.isValid()) {
                    showValidationError(credentialsForm, validationError);
                    return;
                }
                String waitMessage = changePasswordPresenter.context.getString(R.string.msg_pleaseWait);
                Intrinsics.checkNotNullExpressionValue(waitMessage, "mContext.getString(R.string.msg_pleaseWait)");
                // The please-wait text is passed to onSuccess before the request is queued.
                onSuccess(waitMessage);
                SolladorAppChangePasswordRequest solladorAppChangePasswordRequest = new SolladorAppChangePasswordRequest();
                String typedOldPassword = credentialsForm.oldPassword;
                // Only the old and new passwords go into the request; the confirm value is used
                // only for the local check.
                solladorAppChangePasswordRequest.currentPassword = typedOldPassword != null ? typedOldPassword.trim() : null;
                String typedNewPassword = credentialsForm.newPassword;
                if (typedNewPassword != null) {
                    newPassword = typedNewPassword.trim();
                }
                solladorAppChangePasswordRequest.newPassword = newPassword;
                // The client is built with the presenter's access token, so the request runs under
                // the current session.
                SolladorCloudChangePasswordManger solladorCloudChangePasswordManger = (SolladorCloudChangePasswordManger) SolladorCloudClient.getClient(changePasswordPresenter.getAccessToken()).create(SolladorCloudChangePasswordManger.class);
                solladorCloudChangePasswordManger.changePassword(solladorAppChangePasswordRequest)
                        .enqueue((Callback<SolladorCloudBaseResponse>) (Callback) new ChangePasswordCallback(this, changePasswordPresenter));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_change_password, group, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    // Finds a view in the fragment's root view and caches it by id.
    public View getCachedView(int i) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        // A lookup that finds nothing is not cached, so a later call tries findViewById again.
        // Callers cast and use the result directly, so they must run while the root view exists.
        if (view == null) {
            View view2 = getView();
            if (view2 != null && (findViewById = view2.findViewById(i)) != null) {
                view = findViewById;
                map.put(Integer.valueOf(i), view);
                return view;
            }
            view = null;
        }
        return view;
    }
}
