/*
 * Shows a quiz's instructions. onCreate sets up the toolbar, reads the SolladorQuiz passed under
 * the "QUIZ" extra, and hands it to a QuizInstructionsFragment in the content frame under the
 * "BUNDLE_EXAM" key. The only other state is the id-keyed view cache behind findCachedView.
 */
package com.sollador.enterprise.ui.activity.quiz;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.common.BaseActivity;
import app.quiz.result.QuizInstructionsFragment;
import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.solartech.R;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InstructionActivity extends BaseActivity {
    /**
     * Views cached by id; lookups that fail are not stored and are retried on later calls.
     */
    public Map<Integer, View> viewCache35 =
            new LinkedHashMap<>();

    @Override
    public View findCachedView(int view) {
    	Map<Integer, View> viewCaache = viewCache35;
        View qView =viewCaache.get(view);
        if (qView == null) {
            qView = getDelegate().findViewById(view);
            if (qView == null) {
                qView = null;
            } else {
                viewCaache.put(view, qView);
            }
        }
        return qView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        setupToolbar();

        // This is null if the extra is absent. Casting null does not fail, so the fragment then
        // gets a null quiz argument.
        SolladorQuiz quiz = (SolladorQuiz) getIntent().getParcelableExtra("QUIZ");

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = new QuizInstructionsFragment();
        Bundle arguments = new Bundle();
        // The key changes here: QUIZ in the intent becomes BUNDLE_EXAM in the fragment arguments.
        arguments.putParcelable("BUNDLE_EXAM", quiz);
        fragment.setArguments(arguments);
        SessionUtils.showFragment(fragmentManager, fragment, R.id.contentFrame);
    }
}
