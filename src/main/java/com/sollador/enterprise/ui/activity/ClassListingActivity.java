/*
 * The activity plays three roles. It is the LogoutView that receives the presenter's result, the
 * Callback2 that the fragment's logout button calls, and the host that decides what Back does. The
 * logout path runs in order: onComplete shows the confirmation, ClassListingActionListener acts on
 * it, and onLogoutSuccess restarts the app at the splash screen.
 */
package com.sollador.enterprise.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanmenex.model.SolladorError;
import com.sollador.solartech.R;

import app.logout.LogoutPresenter;
import app.logout.LogoutPresenterImpl;
import app.logout.LogoutView;
import app.prefs2.Callback2;
import app.prefs2.DialogUtils;
import app.prefs2.FinishListener;
import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.common.ClassListingActionListener;
import app.ui.course.PackageListFragment;

/**
 * Course catalogue screen: hosts PackageListFragment in contentFrame and hands it the intent's
 * INTENT_IS_NEED_LOGOUT flag as its argument. The fragment's logout button asks for confirmation
 * here; a confirmed logout goes through the logout presenter and back to the splash screen.
 */
public final class ClassListingActivity extends BaseActivity implements LogoutView, Callback2 {

    /**
     * Created in onCreate with this activity as its view, so results come back to onLogoutSuccess
     * or onLogoutError.
     */
    public LogoutPresenter logoutPresenter;
    public FinishListener packageListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupToolbar();
        logoutPresenter = new LogoutPresenterImpl(this);

        PackageListFragment fragment = new PackageListFragment();
        // Without extras the fragment gets no arguments, which it treats as a logout being offered.
        fragment.setArguments(getIntent().getExtras());
        fragment.setLogoutHandler(this);
        // Kept as a FinishListener so onBackPressed can reach the fragment.
        packageListFragment = fragment;
        SessionUtils.showFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
    }

    /**
     * The fragment's logout button: a confirmed dialog logs out through
     * ClassListingActionListener.
     */
    @Override
    public void onComplete() {
        DialogUtils.showCustomDialog(this, getString(R.string.are_you_sure),
                getString(R.string.msg_confirm_logout), new ClassListingActionListener(this), false, "");
    }

    /**
     * Reached while a logout is offered (no class yet), Back logs out through the fragment, as on
     * the class picker; reached from a course link, Back just leaves.
     */
    @Override
    public void onBackPressed() {
        // The default of true matches how the fragment reads missing arguments: when the activity
        // is started without the extra, logout is offered, and Back offers it too.
        if (getIntent().getBooleanExtra("INTENT_IS_NEED_LOGOUT", true)) {
            packageListFragment.onFinish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLogoutSuccess() {
        startActivity(new Intent(this, SplashScreenActivity.class));
        // finishAffinity also closes the activities below this one in the task, so Back from the
        // splash screen cannot return to the signed-in screens.
        finishAffinity();
    }

    @Override
    public void onLogoutError(SolladorError e) {
        // A failed logout is only logged; the user stays on this screen and sees no message.
        Log.d("logout", "failed");
    }
}
