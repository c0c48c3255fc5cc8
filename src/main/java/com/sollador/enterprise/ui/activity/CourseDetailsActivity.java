/*
 * Copies one extra into a fresh argument bundle under a different key, so the fragment always
 * reads BUNDLE_COURSE, however the activity was started.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;

import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.CourseDetailsFragment;

/**
 * Screen that hosts CourseDetailsFragment, forwarding the COURSE_DETAILS extra as the fragment's
 * BUNDLE_COURSE argument.
 */
public final class CourseDetailsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupToolbar();
        // If the extra is missing, course is null and the fragment receives a null BUNDLE_COURSE.
        Parcelable course = getIntent().getParcelableExtra("COURSE_DETAILS");
        CourseDetailsFragment fragment = new CourseDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("BUNDLE_COURSE", course);
        fragment.setArguments(arguments);
        SessionUtils.showFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
    }
}
