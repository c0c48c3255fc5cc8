/*
 * Follows the same order as the other base_activity hosts: the layout first, then the toolbar,
 * then a new EvaluationFragment with no arguments in contentFrame.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;

import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.EvaluationFragment;

/**
 * Screen that hosts EvaluationFragment, the evaluation price list, opened from the dashboard's home
 * page.
 */
public final class EvaluationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupToolbar();
        SessionUtils.showFragment(getSupportFragmentManager(), new EvaluationFragment(), R.id.contentFrame);
    }
}
