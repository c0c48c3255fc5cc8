/*
 * Click handler that makes the toolbar back control in RecordedClassesFragment act like the system
 * back button by passing it on to the host activity.
 */
package app.ui.course;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarBackListener implements View.OnClickListener {
    public final RecordedClassesFragment fragment;

    public ToolbarBackListener(RecordedClassesFragment recordedClassesFragment) {
        this.fragment = recordedClassesFragment;
    }

    @Override
    public final void onClick(View view) {
        RecordedClassesFragment recordedClassesFragment = this.fragment;
        Intrinsics.checkNotNullParameter(recordedClassesFragment, "this$0");
        ComponentActivity activity = recordedClassesFragment.getActivity();
        // getActivity() returns null once the fragment is detached, so a late click does nothing
        // instead of throwing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
