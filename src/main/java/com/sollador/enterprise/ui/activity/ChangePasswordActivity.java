/*
 * The layout is set first because the toolbar and the contentFrame that the next two calls use
 * belong to base_activity, and only then is the fragment placed.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;

import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.ui.changepassword.ChangePasswordFragment;
import app.ui.common.BaseActivity;

/**
 * Change password screen (opened from the dashboard's account page): hosts ChangePasswordFragment
 * in the shared base_activity content frame.
 */
public final class ChangePasswordActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupToolbar();
        SessionUtils.showFragment(getSupportFragmentManager(), new ChangePasswordFragment(), R.id.contentFrame);
    }
}
