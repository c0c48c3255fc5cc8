/*
 * Switches the task result screen between homework and assignment. Checking the switch sets its
 * text to the homework label and courseId to "1753", unchecking sets the assignment label and
 * "1752", and either change then calls loadTasks on the fragment.
 */
package app.ui.course;

import android.widget.CompoundButton;

import com.sollador.solartech.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class TaskResultSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final TaskResultFragment fragment;

    public TaskResultSwitchListener(TaskResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TaskResultFragment taskResultFragment = this.fragment;
        // The switch is looked up through the fragment's view cache on each change rather than
        // taken from the compoundButton argument.
        SwitchMaterial switchMaterial = (SwitchMaterial) taskResultFragment.findCachedView(R.id.swChangeTaskResult);
        if (isChecked) {
            switchMaterial.setText(taskResultFragment.getString(R.string.label_homework));
            taskResultFragment.courseId = "1753";
        } else {
            switchMaterial.setText(taskResultFragment.getString(R.string.label_assignment));
            taskResultFragment.courseId = "1752";
        }
        taskResultFragment.loadTasks();
    }
}
