/*
 * Copies the TOPICS list and the BUNDLE_LEVEL string from the intent into a new
 * TopicSearchFragment's arguments under the same keys; missing extras arrive as null.
 */
package com.sollador.enterprise.ui.activity.exploreyourself;

import android.os.Bundle;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.TopicSearchFragment;

/**
 * Explore, opened from the dashboard's home page: TopicSearchFragment over the topics it was given
 * (TOPICS) at the content level BUNDLE_LEVEL.
 */
public final class ExploreTopicsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopicSearchFragment fragment = new TopicSearchFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("TOPICS", getIntent().getParcelableArrayListExtra("TOPICS"));
        arguments.putString("BUNDLE_LEVEL", getIntent().getStringExtra("BUNDLE_LEVEL"));
        fragment.setArguments(arguments);
        // No layout is set, so android.R.id.content, the window's own content view that exists
        // without setContentView, serves as the fragment's container.
        SessionUtils.showFragment(getSupportFragmentManager(), fragment, android.R.id.content);
    }
}
