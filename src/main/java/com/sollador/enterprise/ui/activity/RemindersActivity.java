/*
 * Sets up the reminders screen from the bottom-sheet layout, showing the logo in ivDash and
 * routing back-button clicks to this activity. No sheet or content is configured here.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sollador.solartech.R;

import app.ui.common.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RemindersActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Returns a cached view for id, or finds and caches it. A missing id yields null and is not
     * cached.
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
        // If the layout lacks ivDash or iv_back, findCachedView returns null and the following
        // call throws NullPointerException.
        setContentView((int) R.layout.base_bottom_sheet_activity);
        ((ImageView) findCachedView(R.id.ivDash)).setImageResource(R.drawable.ic_logo);
        ((ImageView) findCachedView(R.id.iv_back)).setOnClickListener(this);
    }
}
