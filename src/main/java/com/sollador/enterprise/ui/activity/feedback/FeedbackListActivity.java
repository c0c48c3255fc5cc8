/*
 * Hosts the feedback list. It inflates the generic base layout, sets up the toolbar and places a
 * FeedbackListFragment into the content frame. No intent data is read and no click handling is
 * added; findCachedView gives id-keyed view lookups that keep only views that were found.
 */
package com.sollador.enterprise.ui.activity.feedback;

import android.os.Bundle;
import android.view.View;

import app.ui.common.BaseActivity;
import app.feedback.ui.FeedbackListFragment;
import app.prefs2.SessionUtils;

import com.sollador.solartech.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FeedbackListActivity extends BaseActivity {

    /**
     * Views found by id, cached per activity instance. Lookups that fail are not stored.
     */
    public Map<Integer, View> viewCache30 =
            new LinkedHashMap<>();

    @Override
    public View findCachedView(int view) {
    	Map<Integer, View> viewCaache = viewCache30;
        View fetchedView = viewCaache.get(view);
        if (fetchedView == null) {
            fetchedView = getDelegate().findViewById(view);
            if (fetchedView == null) {
                fetchedView = null;
            } else {
                viewCaache.put(view, fetchedView);
            }
        }
        return fetchedView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupToolbar();
        // The fragment is created without arguments.
        SessionUtils.showFragment(getSupportFragmentManager(), new FeedbackListFragment(), R.id.contentFrame);
    }

}
