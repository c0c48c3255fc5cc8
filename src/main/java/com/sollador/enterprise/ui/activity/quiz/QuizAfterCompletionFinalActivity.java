/*
 * Shows the final score after a quiz. onCreate reads the correct-answer count and the question
 * total from the intent, turns the toolbar's setting icon into a close icon that finishes the
 * screen, and passes both numbers to a QuizCompletionFragment in the content frame.
 * ContentQuizActivity is one caller; it sends TOTAL_QUEST and INTENT_PROGRESS.
 */
package com.sollador.enterprise.ui.activity.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.ui.common.BaseActivity;
import app.quiz.result.QuizCompletionFragment;
import app.prefs2.SessionUtils;

import com.sollador.solartech.R;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class QuizAfterCompletionFinalActivity extends BaseActivity {
    public Map<Integer, View> viewCache37 =
            new LinkedHashMap<>();
    /**
     * Correct-answer count from INTENT_PROGRESS.
     */
    public Integer progress;
    /**
     * Question total from TOTAL_QUEST.
     */
    public Integer totalQuestions;

    @Override
    public View findCachedView(int view) {
    	Map<Integer, View> viewCaache = viewCache37;
        View rView = viewCaache.get(view);
        if (rView == null) {
            rView = getDelegate().findViewById(view);
            if (rView == null) {
                rView = null;
            } else {
                viewCaache.put(view, rView);
            }
        }
        return rView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Missing extras default to 0. For example, a caller that sends only TOTAL_QUEST=5 leaves
        // progress at 0 and totalQuestions at 5.
        progress = getIntent().getIntExtra("INTENT_PROGRESS",0);
        totalQuestions = getIntent().getIntExtra("TOTAL_QUEST", 0);

        ((ImageView)findCachedView( R.id.ivSetting)).setOnClickListener(this);
        // Runs after the click listener is attached to the setting icon, which is found through
        // the cache.
        setupBackToolbar(false,true);

        setToolbarTitle(getString(R.string.revision_test), R.color.white);

        ((ImageView)findCachedView( R.id.ivSetting)).setImageResource(R.drawable.ic_close);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Integer progressValue = progress;
        Integer totalValue = totalQuestions;
        Fragment fragment = new QuizCompletionFragment();
        Bundle arguments = new Bundle();
        // The Integer fields are unboxed here. They are never null, because getIntExtra always
        // returns an int.
        arguments.putInt("INTENT_PROGRESS", progressValue);
        arguments.putInt("TOTAL_QUEST", totalValue);
        fragment.setArguments(arguments);
        SessionUtils.showFragment(fragmentManager, fragment, R.id.contentFrame);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The cached lookup returns the same icon that got the listener, so only a tap on it
        // closes the screen.
        if (Intrinsics.areEqual(v, (ImageView) findCachedView(R.id.ivSetting))) {
            this.finish();
        }
    }

}
