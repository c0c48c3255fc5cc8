/*
 * Hosts TaskAnswerFragment for the AssignedTaskResponse passed in the intent, and records time
 * spent on the screen through MediaDurationPresenter. initViews hides the toolbar, sends a
 * start-time request and then shows the fragment in contentFrame. onDestroy sends a matching
 * end-time request.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.sollador.cloud.requestmodel.appusage.BaaashaaMediaDurReq;
import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;
import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.summary.presenter.DetailsListener;
import app.summary.presenter.MediaDurationPresenter;
import app.summary.presenter.SummaryPresenter;
import app.ui.common.BaseActivity;
import app.ui.course.TaskAnswerFragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Shows the answer screen of an assigned task for the student.
 */

public final class TaskAnswerActivity extends BaseActivity implements DetailsListener {

    /**
     * Task read from the intent extra "BUNDLE_TASK_ASSIGNED" and handed to the fragment under
     * another key.
     */
    public AssignedTaskResponse taskResponse;
    public MediaDurationPresenter mediaPresenter;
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
        setContentView(R.layout.base_activity);
        initViews();

    }

    private void initViews() {
        mediaPresenter = new SummaryPresenter(this);
        ((Toolbar) findCachedView(R.id.toolbar)).setVisibility(View.GONE);
        this.setupBackToolbar(false, false);
        taskResponse = getIntent().getParcelableExtra("BUNDLE_TASK_ASSIGNED");
        BaaashaaMediaDurReq durReq = new BaaashaaMediaDurReq();
        durReq.setScreen("true");
        // Times are sent as whole seconds in text form, so 12345678 ms becomes "12345".
        durReq.setStartTime(String.valueOf(System.currentTimeMillis() / 1000));
        if (mediaPresenter != null) {
            mediaPresenter.createMediaDuration(durReq, this);
        }

        // A missing extra throws NullPointerException here, after the start-time request has
        // already been sent.
        AssignedTaskResponse response = Objects.requireNonNull(taskResponse);
        Fragment fragment = new TaskAnswerFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("BUNDLE_TASK_ASSIGNED_RESPONSE", response);
        fragment.setArguments(arguments);
        SessionUtils.showFragment(getSupportFragmentManager(), fragment, R
                .id.contentFrame);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fresh request carries only the screen flag and end time; the start request from
        // initViews is not reused.
        BaaashaaMediaDurReq durReq = new BaaashaaMediaDurReq();
        durReq.setScreen("true");
        durReq.setEndTime(String.valueOf(System.currentTimeMillis() / 1000));
        if (mediaPresenter != null) {
            mediaPresenter.updateMediaDuration(durReq);
        }
    }
}
