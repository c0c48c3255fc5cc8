/*
 * Sends a click to the host activity's back handling. onClick asks the held VideoArchiveFragment
 * for its activity and calls onBackPressed, and does nothing when the fragment has no activity.
 */
package app.ui.course;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class BackClickListener implements View.OnClickListener {
    public final VideoArchiveFragment fragment;

    public BackClickListener(VideoArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
