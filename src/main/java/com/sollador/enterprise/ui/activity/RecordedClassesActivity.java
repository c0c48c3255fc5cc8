/*
 * Shows recorded classes. A MODE_ID string and a MODE list of SolladorSubjects are read from the
 * intent, kept in fields and passed on under the same keys to a new RecordedClassesFragment shown
 * in contentFrame.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollador.solartech.R;
import com.lanmenex.model.SolladorSubjects;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.RecordedClassesFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RecordedClassesActivity extends BaseActivity {
    public String modeId;
    public ArrayList<SolladorSubjects> modeSubjects;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Keeps successful findViewById results in viewCache. A view that is not found is never cached
     * and gives null.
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
        this.modeId = getIntent().getStringExtra("MODE_ID");
        // Both getters return null when the extra is missing, and the null is forwarded into the
        // arguments as is.
        this.modeSubjects = getIntent().getParcelableArrayListExtra("MODE");
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = new RecordedClassesFragment();
        Bundle arguments = new Bundle();
        arguments.putString("MODE_ID", this.modeId);
        arguments.putParcelableArrayList("MODE", this.modeSubjects);
        // Arguments are attached before SessionUtils.showFragment receives the fragment.
        fragment.setArguments(arguments);
        SessionUtils.showFragment(fragmentManager, fragment, R.id.contentFrame);
    }
}
