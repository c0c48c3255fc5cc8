/*
 * Shows the feedback form for a rating picked elsewhere. onCreate reads the rating string from the
 * launching intent, keeps it in feedbackRating, and passes it under the same key in the arguments
 * of a FeedbackFormFragment placed into the content frame. The back view is wired so that onClick
 * routes taps through the back-press dispatcher. Views are resolved through a per-instance id
 * cache that only keeps non-null lookups.
 */
package com.sollador.enterprise.ui.activity.feedback;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.session.SessionSettingsImpl;
import app.ui.common.BaseActivity;
import app.feedback.ui.FeedbackFormFragment;
import app.prefs2.SessionUtils;

import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.solartech.R;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackActivityTwo extends BaseActivity {

    public Map<Integer, View> viewCache29 =
            new LinkedHashMap<>();
    /**
     * Rating text from the launching intent. It is null when the caller did not put the
     * BUNDLE_FEEDBACK_RATING extra.
     */
    public String feedbackRating;

    /**
     * Looks up the cache first, then the delegate. A found view is stored, so repeated calls for
     * R.id.iv_back return the same object.
     */
    @Override
    public View findCachedView(int view) {
    	Map<Integer, View> viewCaache = viewCache29;
        View cView = viewCaache.get(view);
        if (cView == null) {
            cView = getDelegate().findViewById(view);
            if (cView == null) {
                cView = null;
            } else {
                viewCaache.put(view, cView);
            }
        }
        return cView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_feedback);
        // Sets the slide-up animations for this activity's opening transition; it runs right after
        // the layout is set.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

        new SessionSettingsImpl(this);

        // getStringExtra yields null for a missing extra. That null is copied into the fragment
        // arguments unchanged.
        feedbackRating = getIntent().getStringExtra("BUNDLE_FEEDBACK_RATING");

        ((LmsLinearLayout) findCachedView(R.id.iv_back)).setOnClickListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        String rating = feedbackRating;
        Fragment fragment = new FeedbackFormFragment();
        Bundle arguments = new Bundle();
        // The rating is stored under the same key the intent used, so both carry
        // BUNDLE_FEEDBACK_RATING.
        arguments.putString("BUNDLE_FEEDBACK_RATING", rating);
        fragment.setArguments(arguments);
        SessionUtils.showFragment(fragmentManager, fragment, R.id.contentFrame);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Compares the clicked view with the cached back view. Any other click only gets
        // BaseActivity's handling, which runs first.
        if (Intrinsics.areEqual(v, (LmsLinearLayout) findCachedView(R.id.iv_back))) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
