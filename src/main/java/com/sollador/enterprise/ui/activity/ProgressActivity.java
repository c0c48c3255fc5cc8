/*
 * Shows student progress. It sets up a back toolbar titled with the performance_monitor string in
 * white, recolours the status bar dark_violet and places a StudentProgressFragment in
 * contentFrame.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.StudentProgressFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProgressActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Looks a view up once and then serves it from viewCache. Null results are not cached.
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
        setupBackToolbar(true, false);
        String string = getString(R.string.performance_monitor);
        setToolbarTitle(string, (int) R.color.white);
        Window window = getWindow();
        // The window flags are changed before setStatusBarColor, so the colour is applied with the
        // new flag state already in place.
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.dark_violet));
        SessionUtils.showFragment(getSupportFragmentManager(), new StudentProgressFragment(), R.id.contentFrame);
    }
}
