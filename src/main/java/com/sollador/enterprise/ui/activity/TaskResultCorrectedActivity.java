/*
 * Shows the answers screen for a completed task. It fills the shared app-bar layout with a fixed
 * title and a score subheading taken from the task in the intent. It then hosts a
 * CorrectedTaskResultFragment in contentFrame and hands it the same task under the same key. Views
 * are fetched through findCachedView, which remembers each lookup by id. Clicks on the toolbar's
 * back control go to the back-press dispatcher.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.enterprise.ui.customui.LmsTextView;
import com.sollador.solartech.R;

import androidx.fragment.app.FragmentManager;

import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;
import app.ui.course.CorrectedTaskResultFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Activity for displaying the corrected task results.
 */

public final class TaskResultCorrectedActivity extends BaseActivity {

    /**
     * Maps view id to view for findCachedView. Only views that are found are stored, so an id that
     * is missing is searched for again on each call.
     */
    public Map<Integer, View> viewCache50 = new LinkedHashMap<>();

    public AssignedTaskResponse taskResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_app_bar_layout);

        ((TextView) findCachedView(R.id.toolbarTitle)).setText(getString(R.string.label_answers));
        ((ImageView) findCachedView(R.id.ivMenu1)).setVisibility(View.GONE);
        final LmsTextView tvSubHead = (LmsTextView) findCachedView(R.id.tvSubHead);
        tvSubHead.setVisibility(View.VISIBLE);

        // This is null when the extra is absent. The subheading then keeps the layout's text, and
        // the fragment still receives the null under its key.
        taskResponse = getIntent().getParcelableExtra("BUNDLE_TASK_COMPLETED");

        if (taskResponse != null) {
            // Keeps only the whole part of the marks, so "8.50" becomes "8". substringBefore
            // returns its third argument when there is no dot, so "8" stays "8".
            final String marksScored = taskResponse.getMarksEarned() != null ? StringsKt.substringBefore(taskResponse.getMarksEarned(), ".", taskResponse.getMarksEarned()) : null;

            tvSubHead.setText(getString(R.string.label_score) + " " + marksScored + " " + getString(R.string.label_pts));
        }

        final LmsLinearLayout ivBack = (LmsLinearLayout) findCachedView(R.id.ivBack);
        // The activity is the listener; onClick picks out the back control by comparing against
        // the cached view.
        ivBack.setOnClickListener(this);

        FragmentManager f = getSupportFragmentManager();
        final CorrectedTaskResultFragment correctedTaskResultFragment = new CorrectedTaskResultFragment();
        Bundle bundle = new Bundle();
        // Uses the same key as the incoming intent extra, so the fragment reads the task just as
        // this activity did.
        bundle.putParcelable("BUNDLE_TASK_COMPLETED", taskResponse);
        correctedTaskResultFragment.setArguments(bundle);
        SessionUtils.showFragment(f, correctedTaskResultFragment, R.id.contentFrame);
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onClick(view);

        // Any other view gets only the handling in super.onClick.
        if (Intrinsics.areEqual(view, (LmsLinearLayout) findCachedView(R.id.ivBack))) getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public View findCachedView(int id) {
        View it = viewCache50.get(id);
        if (it == null) {
            // Looks the view up through the AppCompat delegate, which searches the layout set
            // above.
            View view = getDelegate().findViewById(id);
            if (view == null) return null;
            viewCache50.put(id, view);
            it = view;
        }
        return it;
    }
}
