/*
 * Hosts the notifications list: it inflates the base layout, configures the toolbar and places a
 * new NotificationsFragment into the contentFrame container through SessionUtils.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.NotificationsFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NotificationActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Returns the view for id and stores each successful findViewById result in viewCache. A null
     * result is not stored, so a missing id is searched again on every call.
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
        SessionUtils.showFragment(getSupportFragmentManager(), new NotificationsFragment(), R.id.contentFrame);
    }
}
