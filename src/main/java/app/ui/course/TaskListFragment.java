/*
 * Shows the assigned tasks of one type, loading them when the view is built and again whenever an
 * OK result comes back. The type label opens AssignmentTypeDialog, whose choice returns under one
 * request code. A tap on a task opens TaskAnswerActivity under another code, and an OK from that
 * screen reloads the list with the stored flag. AssignedTaskPresenter answers through
 * showAssignedTasks or showLoadError, which both drive the empty-state views. The submission and
 * upload callbacks of the view interface are left empty here.
 */
package app.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;
import com.sollador.enterprise.ui.activity.TaskAnswerActivity;
import com.sollador.solartech.R;

import java.util.List;

import app.prefs2.DialogUtils;
import app.prefs2.ItemClickListener;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.adapter.TasksAdapter;
import app.ui.dialog.AssignmentTypeDialog;
import assignedtask.AssignedTaskPresenter;
import assignedtask.AssignedTaskView;

/**
 * The student's open tasks of one type, assignment (1752) or homework (1753), as chosen in
 * AssignmentTypeDialog. A tap opens the task in TaskAnswerActivity; a submitted answer reloads the
 * list.
 */
public final class TaskListFragment extends BaseFragment implements AssignedTaskView, ItemClickListener {
    public AssignedTaskPresenter presenter;
    public TasksAdapter adapter;
    /**
     * Session settings that hold the activity flag the screen starts from and reloads with.
     */
    public SessionSettings prefs;
    /**
     * Target request code of the type dialog.
     */
    private final int typeRequestCode = 400;
    /**
     * Request code of TaskAnswerActivity; an OK result under it reloads the list with the stored
     * type.
     */
    private final int taskRequestCode = 600;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = new SessionSettingsImpl(requireContext());
        presenter = new AssignedTaskPresenter(requireContext());
        adapter = new TasksAdapter();
        adapter.listener = this;
        RecyclerView list = view.findViewById(R.id.rvTasks);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // The type label and the back arrow are both handled in onClick below.
        view.findViewById(R.id.tvActivity).setOnClickListener(this);
        view.findViewById(R.id.ivBackFragment).setOnClickListener(this);
        // The first load uses the activity flag stored in the session.
        loadTasks(prefs.getActivityFlag());
    }

    /** Homework for the homework label, else assignments (as TaskResultFragment starts). */
    private void loadTasks(Object activityFlag) {
        // Any value other than the homework label string, including null or a non-string, means
        // assignments. Example: a null flag gives 1752 and the assignment label.
        boolean homework = getString(R.string.label_homework).equals(activityFlag);
        ((TextView) requireView().findViewById(R.id.tvActivity))
                .setText(homework ? R.string.label_homework : R.string.label_assignment);
        // The type code is passed as a string, and the presenter supplies the student id itself.
        presenter.loadAssignedTasks(this, "0", homework ? "1753" : "1752", presenter.getStudentId());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tvActivity) {
            AssignmentTypeDialog dialog = new AssignmentTypeDialog();
            // Through the target fragment, the dialog's answer reaches onActivityResult under
            // typeRequestCode.
            dialog.setTargetFragment(this, typeRequestCode);
            dialog.show(getParentFragmentManager(), AssignmentTypeDialog.class.getSimpleName());
        } else if (v.getId() == R.id.ivBackFragment) {
            // Back finishes the whole host activity rather than popping a fragment.
            requireActivity().finish();
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        Intent intent = new Intent(requireActivity(), TaskAnswerActivity.class);
        // The cast expects every row item to be an AssignedTaskResponse and throws
        // ClassCastException for anything else; the task is passed whole.
        intent.putExtra("BUNDLE_TASK_ASSIGNED", (AssignedTaskResponse) item);
        // Started from the fragment so that the result returns to this fragment's
        // onActivityResult.
        startActivityForResult(intent, taskRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results after detaching are dropped, because getString and
        // requireView in loadTasks need an attached fragment.
        if (resultCode != Activity.RESULT_OK || !isAdded()) {
            return;
        }
        if (requestCode == typeRequestCode) {
            // The choice comes from the ACTIVITY_FLAG extra; without an intent the flag is null,
            // which loads assignments.
            loadTasks(data == null ? null : data.getStringExtra("ACTIVITY_FLAG"));
        } else if (requestCode == taskRequestCode) {
            // After the task screen returns OK, the list reloads with the session's flag, the same
            // as on first display.
            loadTasks(prefs.getActivityFlag());
        }
    }

    @Override
    public void showAssignedTasks(List<AssignedTaskResponse> tasks) {
        if (!isAdded()) {
            return;
        }
        // The list is handed to the adapter as it is and redrawn in full.
        adapter.tasks = tasks;
        adapter.notifyDataSetChanged();
        // Null and empty both count as no tasks, and the empty text and image show or hide
        // together.
        int empty = tasks == null || tasks.isEmpty() ? View.VISIBLE : View.GONE;
        requireView().findViewById(R.id.tvEmpty).setVisibility(empty);
        requireView().findViewById(R.id.iv_no_data).setVisibility(empty);
    }

    @Override
    public void showLoadError(String message) {
        if (isAdded()) {
            // A load error first clears the rows and shows the empty state, so that old tasks do
            // not stay on screen under the toast.
            showAssignedTasks(null);
            DialogUtils.showToast(getActivity(), message);
        }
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
    public void showUploadSuccess(int code, String message) {
    }
}
