/*
 * Confirmation callback that logs out: confirming asks the fragment's logout presenter to log out,
 * with the fragment as the view, and dismissing does nothing.
 */
package app.ui.course;

import app.logout.LogoutPresenter;
import app.prefs2.ActivityCallback;

public final class ClassRefreshCallback implements ActivityCallback {
    public final app.ui.course.MultiClassFragment fragment;

    @Override
    public void onConfirmed() {
        LogoutPresenter logoutPresenter = this.fragment.classPresenter;
        // The presenter field is set only in the fragment's onViewCreated, so a confirm before
        // that does nothing.
        if (logoutPresenter != null) {
            logoutPresenter.logout(this.fragment);
        }
    }

    public ClassRefreshCallback(MultiClassFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onDismissed() {
    }
}
