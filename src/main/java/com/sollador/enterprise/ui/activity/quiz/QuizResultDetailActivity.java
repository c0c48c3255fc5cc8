/*
 * Shows the details of one quiz result. onCreate reads a SolladorQuiz from the
 * "BUNDLE_QUIZ_RESPONCE" extra, keeps it in the quiz field and passes it under the same key to a
 * QuizResultDetailFragment in the content frame. Views are looked up through an id-keyed cache.
 */
package com.sollador.enterprise.ui.activity.quiz;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.common.BaseActivity;
import app.quiz.result.QuizResultDetailFragment;
import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.solartech.R;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class QuizResultDetailActivity extends BaseActivity {
    /**
     * Quiz from the launching intent. It is null when the extra is missing, and that null then
     * goes into the fragment arguments.
     */
    public SolladorQuiz quiz;
    public Map<Integer, View> viewCache41 =
            new LinkedHashMap<>();

    /**
     * Returns the cached view for an id, or looks it up through the delegate and stores it if
     * found.
     */
    @Override
    public View findCachedView(int view) {
    	Map<Integer, View> viewCaache = viewCache41;
        View dView = viewCaache.get(view);
        if (dView == null) {
            dView = getDelegate().findViewById(view);
            if (dView == null) {
                dView = null;
            } else {
                viewCaache.put(view, dView);
            }
        }
        return dView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupToolbar();

        quiz =  (SolladorQuiz) getIntent().getParcelableExtra("BUNDLE_QUIZ_RESPONCE");

        FragmentManager fragmentManager = getSupportFragmentManager();
        SolladorQuiz selectedQuiz = quiz;
        Fragment fragment = new QuizResultDetailFragment();
        Bundle arguments = new Bundle();
        // Uses the same key that carried the quiz in the intent.
        arguments.putParcelable("BUNDLE_QUIZ_RESPONCE", selectedQuiz);
        fragment.setArguments(arguments);
        SessionUtils.showFragment(fragmentManager, fragment, R.id.contentFrame);
    }

}
