/*
 * Hosts the rating screen by inflating the feedback layout and placing a RatingFragment into the
 * content frame. A tap on the back view goes through the back-press dispatcher. findCachedView
 * memoizes view lookups by id, so onCreate and onClick both work with the same back view object.
 */
package com.sollador.enterprise.ui.activity.feedback;

import android.os.Bundle;
import android.view.View;

import app.ui.common.BaseActivity;
import app.feedback.ui.RatingFragment;
import app.prefs2.SessionUtils;

import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.solartech.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackActivity extends BaseActivity {

    /**
     * View cache keyed by resource id. Only views that were actually found are stored, so an id
     * that is missing from the layout is searched again on every call.
     */
    public Map<Integer, View> viewCache28 =
            new LinkedHashMap<>();

    /**
     * Returns the cached view for an id, or asks the AppCompat delegate and stores what it finds.
     * It returns null when the id is not in the current content view, so it only gives results
     * after setContentView has run.
     */
    @Override
    public View findCachedView(int view) {
    	Map<Integer, View> viewCaache = viewCache28;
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
        setContentView(R.layout.base_activity_feedback);

        ((LmsLinearLayout) findCachedView(R.id.iv_back)).setOnClickListener(this);

        SessionUtils.showFragment(getSupportFragmentManager(), new RatingFragment(), R.id.contentFrame);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The back view comes from the cache, so it is the same object that received the listener
        // in onCreate, and a tap on it matches here.
        if (Intrinsics.areEqual(v, (LmsLinearLayout) findCachedView(R.id.iv_back))) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
