/*
 * Shows quiz results by placing a QuizResultFragment into the content frame after the base layout
 * and toolbar are set up. The fragment is created without arguments, and findCachedView provides
 * id-keyed view caching.
 */
package com.sollador.enterprise.ui.activity.quiz;

import android.os.Bundle;
import android.view.View;

import app.ui.common.BaseActivity;
import app.quiz.result.QuizResultFragment;
import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.solartech.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class QuizResultActivity extends BaseActivity {

    /**
     * Views cached by resource id. Only non-null lookups are stored, so a missing id is searched
     * again each time.
     */
    public Map<Integer, View> viewCache40 =
            new LinkedHashMap<>();

    @Override
    public View findCachedView(int view) {
    	Map<Integer, View> viewCaache = viewCache40;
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

        setupToolbar();

        SolladorQuiz quiz = (SolladorQuiz) getIntent().getParcelableExtra("QUIZ");

        SessionUtils.showFragment(getSupportFragmentManager(), new QuizResultFragment(), R.id.contentFrame);
    }

}
