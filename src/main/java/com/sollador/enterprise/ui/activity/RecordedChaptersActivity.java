/*
 * Shows recorded chapters. Two string extras are saved in fields and forwarded under the same keys
 * to a new RecordedChaptersFragment, which SessionUtils places in contentFrame.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.RecordedChaptersFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RecordedChaptersActivity extends BaseActivity {
    public String mode;
    public String topicName;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Each view found by id is cached in viewCache. Failed lookups return null and are retried on
     * the next call.
     */
    @Override
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View foundView = findViewById(id);
            if (foundView == null) {
                return null;
            }
            map.put(Integer.valueOf(id), foundView);
            return foundView;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.base_activity);
        setupToolbar();
        // Either extra may be null when the intent lacks it, and the fragment then receives a null
        // string for that key.
        this.mode = getIntent().getStringExtra("MODE");
        this.topicName = getIntent().getStringExtra("BUNDLE_TOPIC_NAME");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The arguments are set before showFragment, so they are already in place when the
        // fragment is handed to the manager.
        Fragment fragment = new RecordedChaptersFragment();
        Bundle arguments = new Bundle();
        arguments.putString("MODE", this.mode);
        arguments.putString("BUNDLE_TOPIC_NAME", this.topicName);
        fragment.setArguments(arguments);
        SessionUtils.showFragment(fragmentManager, fragment, R.id.contentFrame);
    }
}
