/*
 * Passes three intent strings (progress, content id and content type) into a
 * QuizCompletionIntroFragment shown in the content frame after the toolbar is set up. The argument
 * keys are the same as the intent keys, so the fragment sees the names the launching screen used.
 * Views are resolved through an id-keyed cache that keeps only views that were found.
 */
package com.sollador.enterprise.ui.activity.quiz;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.common.BaseActivity;
import app.quiz.result.QuizCompletionIntroFragment;
import app.prefs2.SessionUtils;

import com.sollador.solartech.R;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class QuizAfterCompletionIntroActivity extends BaseActivity {
    public Map<Integer, View> viewCache38 =
            new LinkedHashMap<>();
    /**
     * Read as a string, unlike the int progress that QuizAfterCompletionFinalActivity reads under
     * the same key.
     */
    public String progress;
    public String contentId;
    public String contentType;

    @Override
    public View findCachedView(int view) {
    	Map<Integer, View> viewCaache = viewCache38;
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

        // Any of the three may be null when its extra is missing, and nulls pass through
        // unchanged. An int put under INTENT_PROGRESS would read back here as null.
        progress = getIntent().getStringExtra("INTENT_PROGRESS");
        contentId = getIntent().getStringExtra("INTENT_CONTENT_ID");
        contentType = getIntent().getStringExtra("INTENT_CONTENT_TYPE");

        setupToolbar();

        FragmentManager fragmentManager = getSupportFragmentManager();
        String progressValue = progress;
        String contentIdValue = contentId;
        String contentTypeValue = contentType;
        Fragment fragment = new QuizCompletionIntroFragment();
        Bundle arguments = new Bundle();
        // Each value goes under its original intent key.
        arguments.putString("INTENT_PROGRESS", progressValue);
        arguments.putString("INTENT_CONTENT_ID", contentIdValue);
        arguments.putString("INTENT_CONTENT_TYPE", contentTypeValue);
        fragment.setArguments(arguments);
        SessionUtils.showFragment(fragmentManager, fragment, R.id.contentFrame);
    }

}
