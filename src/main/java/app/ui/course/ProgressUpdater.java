/*
 * Runnable that copies the current value of a shared integer holder into a progress bar and, while
 * StudentProgressFragment is added, into the tvOverallPerfo percentage label. The value is read
 * from the holder each time run executes, so the holder can change between runs and each run shows
 * the latest value.
 */
package app.ui.course;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollador.solartech.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProgressUpdater implements Runnable {
    public final ProgressBar progressBar;
    public final Ref.IntRef progressStatus;
    public final StudentProgressFragment fragment;

    public ProgressUpdater(ProgressBar progressBar, Ref.IntRef progressStatus, StudentProgressFragment studentProgressFragment) {
        this.progressBar = progressBar;
        this.progressStatus = progressStatus;
        this.fragment = studentProgressFragment;
    }

    @Override
    public final void run() {
        ProgressBar progressBar = this.progressBar;
        Ref.IntRef progressStatus = this.progressStatus;
        StudentProgressFragment studentProgressFragment = this.fragment;
        Intrinsics.checkNotNullParameter(progressBar, "$mProgress");
        Intrinsics.checkNotNullParameter(progressStatus, "$pStatus");
        Intrinsics.checkNotNullParameter(studentProgressFragment, "this$0");
        // For example, an element of 42 sets the bar to 42 and the label to "42%".
        progressBar.setProgress(progressStatus.element);
        // The label is only touched while isAdded() holds; the bar above is set regardless.
        if (studentProgressFragment.isAdded()) {
            TextView textView = (TextView) studentProgressFragment.requireView().findViewById(R.id.tvOverallPerfo);
            if (textView != null) {
                textView.setText(progressStatus.element + "%");
            }
        }
    }
}
