/*
 * Shows sign-up by inflating the base layout and placing a new SignUpFragment in contentFrame
 * through SessionUtils. No intent extras are forwarded.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.SignUpFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SignUpActvity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Views found by id are cached in viewCache. Absent ones return null and are not stored.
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
        SignUpFragment signUpFragment = new SignUpFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        SessionUtils.showFragment(fragmentManager, signUpFragment, R.id.contentFrame);
        // Here the toolbar is set up only after showFragment has been called.
        setupToolbar();
    }
}
