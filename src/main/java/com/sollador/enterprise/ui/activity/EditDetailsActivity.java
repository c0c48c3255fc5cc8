/*
 * Rebuilds the argument bundle from a single intent extra under the same key, so the fragment
 * never sees the intent's other extras.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;

import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.EditDetailsFragment;

/**
 * Edit details screen (opened from the account details): hosts EditDetailsFragment in the shared
 * base_activity content frame and hands it the student's details ("INTENT_STUDENT_DETAILS",
 * a ChallengeAppChildDetailsResponse) as its argument.
 */
public final class EditDetailsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupToolbar();
        EditDetailsFragment fragment = new EditDetailsFragment();
        Bundle arguments = new Bundle();
        // The extra is not checked: if it is missing, the fragment gets null under
        // INTENT_STUDENT_DETAILS.
        arguments.putParcelable("INTENT_STUDENT_DETAILS", getIntent().getParcelableExtra("INTENT_STUDENT_DETAILS"));
        fragment.setArguments(arguments);
        SessionUtils.showFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
    }
}
