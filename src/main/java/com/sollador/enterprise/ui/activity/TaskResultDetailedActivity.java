/*
 * Shows the detail screen for a completed task. The toolbar title is chosen from the task's
 * activity type, and a TaskResultDetailFragment is hosted in contentFrame with the task passed
 * under the same key. Views are looked up through findCachedView, which stores each found view by
 * id so repeat lookups skip the view tree. Back clicks are sent to the back-press dispatcher.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.solartech.R;

import androidx.fragment.app.FragmentManager;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.TaskResultDetailFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Activity for displaying the task  results.
 */
public final class TaskResultDetailedActivity extends BaseActivity {

    /**
     * Caches id-to-view lookups for findCachedView. Misses are not stored, so an absent id is
     * looked up again on every call.
     */
    public Map<Integer, View> viewCache51 = new LinkedHashMap<>();

    public AssignedTaskResponse taskResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_app_bar_layout);

        final ImageView ivMenu1 = (ImageView) findCachedView(R.id.ivMenu1);
        ivMenu1.setVisibility(View.GONE);

        // This may be null. In that case the toolbar title stays as the layout sets it, and the
        // fragment gets a null task.
        taskResponse = getIntent().getParcelableExtra("BUNDLE_TASK_COMPLETED");

        if (taskResponse != null) {
            final String marks_scored = taskResponse.getMarksEarned() != null ? StringsKt.substringBefore(taskResponse.getMarksEarned(), ".", taskResponse.getMarksEarned()) : null;

            String activityTypeName = null;
            final String activityType = taskResponse.getActivityType();
            if (activityType != null) {
                // Surrounding whitespace is trimmed before the comparison, so " 1752 " still
                // selects the assignment title.
                activityTypeName = StringsKt.trim((CharSequence) activityType).toString();
            }

            // An exact match selects the assignment title. Any other value, including a null
            // activity type, selects the homework title.
            if (Intrinsics.areEqual("1752", activityTypeName)) {
                ((TextView) findCachedView(R.id.toolbarTitle)).setText(getString(R.string.label_assignment));
            } else {
                ((TextView) findCachedView(R.id.toolbarTitle)).setText(getString(R.string.label_homework));
            }
        }

        final LmsLinearLayout ivBack = (LmsLinearLayout) findCachedView(R.id.ivBack);
        // onClick tells this control apart by comparing the clicked view with the cached instance.
        ivBack.setOnClickListener(this);

        FragmentManager f = getSupportFragmentManager();
        final TaskResultDetailFragment taskResultDetailFragment = new TaskResultDetailFragment();
        Bundle bundle = new Bundle();
        // The fragment reads the task under the same key as the incoming intent extra.
        bundle.putParcelable("BUNDLE_TASK_COMPLETED", taskResponse);
        taskResultDetailFragment.setArguments(bundle);
        SessionUtils.showFragment(f, taskResultDetailFragment, R.id.contentFrame);
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onClick(view);

        // Other views get only the base class's handling.
        if (Intrinsics.areEqual(view, (LmsLinearLayout) findCachedView(R.id.ivBack))) getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public View findCachedView(int id) {
        View it = viewCache51.get(id);
        if (it == null) {
            View view = getDelegate().findViewById(id);
            if (view == null) return null;
            viewCache51.put(id, view);
            it = view;
        }
        return it;
    }
}
