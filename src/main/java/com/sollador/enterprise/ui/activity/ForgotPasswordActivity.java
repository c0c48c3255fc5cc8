/*
 * Inflates the shared base_activity layout, sets up its toolbar, and places a new
 * ForgotPasswordFragment in contentFrame with no arguments. The layout has to be set first,
 * because the fragment's container view comes from it.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;

import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.ForgotPasswordFragment;

/**
 * Forgot username / forgot password screen (opened from the login screen): hosts
 * ForgotPasswordFragment in the shared base_activity content frame.
 */
public final class ForgotPasswordActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupToolbar();
        SessionUtils.showFragment(getSupportFragmentManager(), new ForgotPasswordFragment(), R.id.contentFrame);
    }
}
