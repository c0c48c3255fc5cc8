/*
 * Shows the LoginFragment inside the contentFrame of the base_activity layout, under the standard
 * toolbar that setupToolbar sets up.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.LoginFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoginActivity extends BaseActivity {


    /**
     * Per-activity cache of found views, keyed by id, used by findCachedView. A view that was not
     * found is not cached.
     */
    public Map<Integer,View> viewCache = new LinkedHashMap<>();

    @Override
    public View findCachedView(int viewId) {
        View view = viewCache.get(viewId);

        if( view == null) {
            View foundView = getDelegate().findViewById(viewId);
            if(foundView == null) {
                view = null;
            } else {
                viewCache.put(viewId,foundView);
                view = foundView;
            }
        }
        return (View)view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupToolbar();

        // contentFrame must exist in base_activity for the fragment to be placed.
        SessionUtils.showFragment(this.getSupportFragmentManager(),new LoginFragment(),R.id.contentFrame);
    }
}
