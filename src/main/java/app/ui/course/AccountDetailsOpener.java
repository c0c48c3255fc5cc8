/*
 * Turns the result of the class load started from the dashboard's account entry into a launch of
 * PersonalDetailsActivity through the owning fragment. Both class-list callbacks and the
 * no-classes callback lead to one open step. Messages, errors, failures and token results are
 * passed on to the fragment, and the progress and plain-message callbacks do nothing.
 */
package app.ui.course;

import android.content.Intent;

import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;
import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.PersonalDetailsActivity;

import java.util.ArrayList;

import app.error.HttpError;
import app.login.LoginView;

/**
 * The account page's "Account details" entry: once the assigned classes are loaded
 * (LoginPresenter.loadClassNames), opens PersonalDetailsActivity with the dashboard's student
 * record ("INTENT_STUDENT_DETAILS"), its subjects ("MODE") and the classes
 * ("CLASS_DIVISION_RESPONSE"; left out when they could not be loaded).
 */
public final class AccountDetailsOpener implements LoginView {
    /**
     * The page that started the load; it supplies the host activity, the launch through
     * openActivity and the handling of forwarded results.
     */
    public final BaseFragment fragment;

    public AccountDetailsOpener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    private void open(ArrayList<SolladorAppGetAssignedClasses> classes) {
        // The load can finish after the user has left the page, and requireActivity would then
        // throw IllegalStateException, so a detached fragment opens nothing.
        if (!fragment.isAdded()) {
            return;
        }
        // The cast needs the host to be DashboardActivity; its subjects and student record are
        // read when the result arrives, not when the entry was tapped.
        DashboardActivity dashboard = (DashboardActivity) fragment.requireActivity();
        Intent intent = new Intent(dashboard, PersonalDetailsActivity.class);
        intent.putParcelableArrayListExtra("MODE", dashboard.subjects);
        intent.putExtra("INTENT_STUDENT_DETAILS", dashboard.studentDetails);
        // Null comes only from onLoginSuccess; the extra is then left unset instead of holding
        // null.
        if (classes != null) {
            intent.putParcelableArrayListExtra("CLASS_DIVISION_RESPONSE", classes);
        }
        fragment.openActivity(intent);
    }

    @Override
    public void showClassList(ArrayList<SolladorAppGetAssignedClasses> classes, String token) {
        // Whichever of the two list callbacks the loader uses, the launch is the same.
        open(classes);
    }

    @Override
    public void showAssignedClasses(ArrayList<SolladorAppGetAssignedClasses> classes, String token) {
        open(classes);
    }

    /** The classes could not be loaded: the details open without them. */
    @Override
    public void onLoginSuccess() {
        open(null);
    }

    @Override
    public void onSuccess(String message) {
        fragment.onSuccess(message);
    }

    @Override
    public void onFinished() {
        fragment.onFinished();
    }

    @Override
    public void onError(int code, String message) {
        fragment.onError(code, message);
    }

    @Override
    public void onFailure(HttpError error) {
        fragment.onFailure(error);
    }

    @Override
    public void onTokenSaved(String message, Boolean accepted) {
        fragment.onTokenSaved(message, accepted);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showMessage(String message) {
    }
}
