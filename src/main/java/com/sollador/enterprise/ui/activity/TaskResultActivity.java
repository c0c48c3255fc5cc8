/*
 * Shows TaskResultFragment with a mode string. The mode comes from the "MODE" intent extra when
 * present, and otherwise from the stored current mode. The base layout's toolbar is hidden and the
 * fragment is placed in contentFrame.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.sollador.solartech.R;

import app.presenter.SessionStore;
import app.prefs2.SessionUtils;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.common.BaseActivity;
import app.ui.course.TaskResultFragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows the result of the tasks assigned to the student.
 *
 */

public final class TaskResultActivity extends BaseActivity {

    public String mode;
    public SessionSettings appPrefs;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View findCachedView(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(i);
        if (view == null) {
            view = getDelegate().findViewById(i);
            if (view != null) {
                map.put(i, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_app_bar_layout);
        initData();
    }

    private void initData() {
        appPrefs = new SessionSettingsImpl(this);
        mode = getIntent().getStringExtra("MODE");
        if (mode == null) {
            // SessionSettings is used through its SessionStore type to read the stored mode, which
            // is the fallback when the launcher sent none.
            SessionStore store = appPrefs;
            mode = store == null ? null : store.getCurrentMode();
        }
        ((ConstraintLayout) findCachedView(R.id.toolbar)).setVisibility(View.GONE);
        Fragment fragment = new TaskResultFragment();
        Bundle arguments = new Bundle();
        // The mode may still be null if neither the intent nor the stored settings supply one, and
        // it is passed on as null.
        arguments.putString("MODE", mode);
        fragment.setArguments(arguments);
        SessionUtils.showFragment(getSupportFragmentManager(), fragment, R
                .id.contentFrame);
    }
}
