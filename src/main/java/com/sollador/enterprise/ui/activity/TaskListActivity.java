/*
 * Inflates base_activity and places a new TaskListFragment, with no arguments, in its
 * contentFrame. Unlike the other hosts on base_activity here, it never calls setupToolbar.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;

import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.TaskListFragment;

/**
 * Hosts the student's open tasks (TaskListFragment).
 */
public final class TaskListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        SessionUtils.showFragment(getSupportFragmentManager(), new TaskListFragment(), R.id.contentFrame);
    }
}
