/*
 * Opens quick search by passing a parcelable list from the intent to a new QuickSearchFragment and
 * showing it in contentFrame below the toolbar.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.QuickSearchFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class QuickSearchActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Found views are stored in viewCache under their id and returned from there afterwards. An id
     * with no view yields null.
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
        // The list is read under COURSE_NAME and handed on as BUNDLE_COURSE_NAME. A missing extra
        // gives null, which is put into the arguments unchanged.
        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("COURSE_NAME");
        FragmentManager fragmentManager = getSupportFragmentManager();
        QuickSearchFragment quickSearchFragment = new QuickSearchFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("BUNDLE_COURSE_NAME", parcelableArrayListExtra);
        quickSearchFragment.setArguments(arguments);
        SessionUtils.showFragment(fragmentManager, quickSearchFragment, R.id.contentFrame);
    }

    /**
     * Because the body is empty, BaseActivity's onClick is not called for clicks routed here.
     */
    @Override
    public void onClick(View view) {
        // Clicks are not handled on this screen.
    }
}
