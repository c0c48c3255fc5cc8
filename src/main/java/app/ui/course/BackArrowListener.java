/*
 * Click handler that makes a back-arrow tap in RecordedChaptersFragment act like the system back
 * button by passing it on to the host activity.
 */
package app.ui.course;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackArrowListener implements View.OnClickListener {
    public final RecordedChaptersFragment fragment;

    public BackArrowListener(RecordedChaptersFragment recordedChaptersFragment) {
        this.fragment = recordedChaptersFragment;
    }

    @Override
    public final void onClick(View view) {
        RecordedChaptersFragment recordedChaptersFragment = this.fragment;
        Intrinsics.checkNotNullParameter(recordedChaptersFragment, "this$0");
        ComponentActivity activity = recordedChaptersFragment.getActivity();
        // getActivity() returns null once the fragment is detached, so a late click does nothing
        // instead of throwing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
