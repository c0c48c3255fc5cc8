/*
 * Shows the completed assigned tasks for one course in a vertical list, and opens a detail screen
 * when a task is tapped. onViewCreated builds the presenter and adapter, wires the list, back
 * button and switch, then calls loadTasks. The presenter answers through the AssignedTaskView
 * callbacks: showAssignedTasks fills the adapter or shows the empty state, and showLoadError shows
 * the empty state with a toast. Views are looked up through findCachedView, whose cache lives only
 * as long as the current view hierarchy. A successful result from a launched activity reloads the
 * list.
 */
package app.ui.course;


import app.prefs2.ItemClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.ui.adapter.TaskResultAdapter;
import assignedtask.AssignedTaskContract;
import assignedtask.AssignedTaskPresenter;
import assignedtask.AssignedTaskView;

import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;
import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.enterprise.ui.activity.TaskResultDetailedActivity;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.solartech.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class TaskResultFragment extends BaseFragment implements AssignedTaskView, ItemClickListener {
    /**
     * Views found under the current root view, keyed by resource id. It is cleared in
     * onDestroyView so a recreated view never gets views from the old hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Created in onViewCreated; loadTasks dereferences it, so loadTasks must not run before that.
     */
    public AssignedTaskContract taskPresenter;
    public TaskResultAdapter taskResultAdapter;
    public String mode;
    public LinearLayoutManager layoutManager;
    public String courseId;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Assumes layoutManager is already set, which onViewCreated does before adding this
            // listener.
            LinearLayoutManager linearLayoutManager = layoutManager;
            linearLayoutManager.findFirstVisibleItemPosition();
            RecyclerView.LayoutManager manager = layoutManager;
            manager.getChildCount();
            RecyclerView.LayoutManager itemCountManager = layoutManager;
            itemCountManager.getItemCount();
            if (dy > 0) {
                Objects.requireNonNull(TaskResultFragment.this);
            }
        }
    };

    /**
     * Cached view lookup under the root view; returns null when there is none or the id is absent.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        // A miss is not cached, so a later call retries the lookup. With no root view, before
        // onCreateView or after onDestroyView, the result is null.
        if (view == null) {
            View rootView = getView();
            if (rootView != null && (view = rootView.findViewById(id)) != null) {
                viewCache.put(id, view);
                return view;
            }
            return null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops the views of the destroyed hierarchy; the next lookup fills
        // the cache from the new root.
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // With no arguments, mode is null.
        mode = arguments == null ? null : arguments.getString("MODE");
        taskPresenter = new AssignedTaskPresenter(getActivity());
        taskResultAdapter = new TaskResultAdapter();
        ((SwitchMaterial) findCachedView(R.id.swChangeTaskResult)).setText(getString(R.string.label_assignment));
        // The course id is fixed here and is what loadTasks sends to the presenter.
        courseId = "1752";
        ((TextView) findCachedView(R.id.toolbarTitleFragment)).setText(getString(R.string.completed_tasks));
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in top-to-bottom
        // order.
        layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        ((RecyclerView) findCachedView(R.id.rvTaskResult)).setLayoutManager(layoutManager);
        ((RecyclerView) findCachedView(R.id.rvTaskResult)).setAdapter(getAdapter());
        // Setting the adapter's listener to this fragment routes row taps into onItemClick.
        getAdapter().listener = this;
        ((RecyclerView) findCachedView(R.id.rvTaskResult)).addOnScrollListener(scrollListener);
        ((LmsLinearLayout) findCachedView(R.id.ivBackFragment)).setOnClickListener(this);
        ((SwitchMaterial) findCachedView(R.id.swChangeTaskResult)).setOnCheckedChangeListener(new TaskResultSwitchListener(this));
        // Runs only after the presenter and adapter are set, because loadTasks reads both.
        loadTasks();
    }

    public final TaskResultAdapter getAdapter() {
        return this.taskResultAdapter;
    }

    public final void loadTasks() {
        // Also called from onActivityResult, so a reload asks for the same page again and the
        // answer replaces the whole list through showAssignedTasks.
        AssignedTaskContract assignedTaskContract = this.taskPresenter;
        // Loads page "1" for the course and the student.
        assignedTaskContract.loadAssignedTasks(this, "1", this.courseId, assignedTaskContract.getStudentId());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // super.onClick runs for every click, but only a click on the cached back view triggers
        // the back press; a click from any other view falls through.
        if (Objects.equals(view, (LmsLinearLayout) findCachedView(R.id.ivBackFragment))) {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, and any other result, such as 0 for cancel, leaves the list as
        // it is. The request code is not checked, so any activity returning OK causes a reload.
        if (resultCode == -1) {
            loadTasks();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_task_result, viewGroup, false);
    }

    @Override
    public void showSubmissionError(String message) {
    }

    @Override
    public void showSubmitSuccess(String message) {
    }

    @Override
    public void showUploadError(String message) {
    }

    @Override
    public void showUploadSuccess(int i, String message) {
    }

    @Override
    public void showAssignedTasks(List<AssignedTaskResponse> list) {
        // The presenter may answer after the fragment is detached or its view is destroyed. Both
        // checks keep findCachedView from running without a root view.
        if (isAdded() && getView() != null) {
            if (!list.isEmpty()) {
                findCachedView(R.id.tvEmpty).setVisibility(View.GONE);
                ImageView imageView = (ImageView) findCachedView(R.id.iv_no_data);
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                findCachedView(R.id.rvTaskResult).setVisibility(View.VISIBLE);
                TaskResultAdapter adapter = getAdapter();
                // The adapter takes the list reference as it is and redraws all rows. For example,
                // a 3-item list hides the empty text and image and shows 3 rows.
                adapter.taskList = list;
                adapter.notifyDataSetChanged();
            } else {
                // An empty list hides the list and shows the empty text, plus the image when the
                // layout has one.
                findCachedView(R.id.rvTaskResult).setVisibility(View.GONE);
                findCachedView(R.id.tvEmpty).setVisibility(View.VISIBLE);
                ImageView imageView2 = (ImageView) findCachedView(R.id.iv_no_data);
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showLoadError(String message) {
        // Only isAdded is checked here, so each looked-up view is null-checked before use. The
        // list's own visibility is left unchanged.
        if (isAdded()) {
            TextView emptyView = (TextView) findCachedView(R.id.tvEmpty);
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            ImageView imageView = (ImageView) findCachedView(R.id.iv_no_data);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            DialogUtils.showToast(getActivity(), message);
        }
    }

    @Override
    public void onItemClick(View view, Object obj, int position) {
        // Only AssignedTaskResponse items open the detail activity. The cast to Parcelable relies
        // on that type implementing it.
        if (obj instanceof AssignedTaskResponse) {
            Intent intent = new Intent(getActivity(), TaskResultDetailedActivity.class);
            intent.putExtra("BUNDLE_TASK_COMPLETED", (Parcelable) obj);
            startActivity(intent);
        } else if (obj instanceof SolladorQuiz) {
        }
    }
}
